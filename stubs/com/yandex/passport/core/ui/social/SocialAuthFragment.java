// Stand-in for the sign-in SDK's social network sign-in screen, a screen the stand-in does not
// show: a blank screen that keeps what it is made with as its arguments.
package com.yandex.passport.core.ui.social;

import androidx.fragment.app.Fragment;

import com.yandex.passport.internal.Account2;
import com.yandex.passport.internal.SocialProvider;
import com.yandex.passport.login.LoginProperties;

public class SocialAuthFragment extends Fragment {
    public static final String TAG = "com.yandex.passport.SocialAuth";

    public static final Companion Companion = new Companion();

    public static final class Companion {
        public SocialAuthFragment newInstance(LoginProperties properties, SocialProvider provider, boolean fromSocial,
                                             Account2 account) {
            SocialAuthFragment fragment = new SocialAuthFragment();
            fragment.setArguments(properties.toBundle());
            return fragment;
        }
    }
}
