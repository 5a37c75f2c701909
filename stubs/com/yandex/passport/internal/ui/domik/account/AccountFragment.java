// Stand-in for the sign-in SDK's registration screen that RegRouter opens with a phone confirmation
// result (a call requested), a screen the stand-in does not show: a blank screen that keeps its track.
package com.yandex.passport.internal.ui.domik.account;

import androidx.fragment.app.Fragment;

import com.yandex.passport.domik.RegTrack;
import com.yandex.passport.internal.network.response.SmsSendResult;

public class AccountFragment extends Fragment {
    public static final Companion Companion = new Companion();

    public static final class Companion {
        public String getTag() {
            return "com.yandex.passport.Account";
        }

        public AccountFragment newInstance(RegTrack track, SmsSendResult result) {
            AccountFragment fragment = new AccountFragment();
            fragment.setArguments(track.toBundle());
            return fragment;
        }
    }
}
