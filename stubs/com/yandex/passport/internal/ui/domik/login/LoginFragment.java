// Stand-in for the sign-in SDK's login choice screen of registration, a screen the stand-in does not show: a blank
// screen that keeps what it is made with as its arguments.
package com.yandex.passport.internal.ui.domik.login;

import androidx.fragment.app.Fragment;

import com.yandex.passport.domik.RegTrack;

public class LoginFragment extends Fragment {
    public static final String TAG = "com.yandex.passport.Login";

    public static final Companion Companion = new Companion();

    public static final class Companion {
        public LoginFragment newInstance(RegTrack track) {
            LoginFragment fragment = new LoginFragment();
            fragment.setArguments(track.toBundle());
            return fragment;
        }
    }
}
