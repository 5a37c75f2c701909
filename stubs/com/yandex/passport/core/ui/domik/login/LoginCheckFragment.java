// Stand-in for the sign-in SDK's login check screen, a screen the stand-in does not show: a blank
// screen that keeps what it is made with as its arguments.
package com.yandex.passport.core.ui.domik.login;

import androidx.fragment.app.Fragment;

import com.yandex.passport.domik.DomikResult;
import com.yandex.passport.internal.ui.AuthException;

public class LoginCheckFragment extends Fragment {
    public static LoginCheckFragment newInstance(DomikResult track, AuthException error) {
        LoginCheckFragment fragment = new LoginCheckFragment();
        fragment.setArguments(track.toBundle());
        return fragment;
    }
}
