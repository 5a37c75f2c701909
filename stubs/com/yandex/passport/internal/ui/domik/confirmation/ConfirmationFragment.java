// Stand-in for the sign-in SDK's registration confirmation screen, a screen the stand-in does not show: a blank
// screen that keeps what it is made with as its arguments.
package com.yandex.passport.internal.ui.domik.confirmation;

import androidx.fragment.app.Fragment;

import com.yandex.passport.domik.RegTrack;

public class ConfirmationFragment extends Fragment {
    public static final String TAG = "com.yandex.passport.Confirmation";

    public static final Companion Companion = new Companion();

    public static final class Companion {
        public ConfirmationFragment newInstance(RegTrack track) {
            ConfirmationFragment fragment = new ConfirmationFragment();
            fragment.setArguments(track.toBundle());
            return fragment;
        }
    }
}
