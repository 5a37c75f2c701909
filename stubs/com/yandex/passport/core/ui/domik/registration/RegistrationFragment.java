// Stand-in for the sign-in SDK's registration start screen, a screen the stand-in does not show: a blank
// screen that keeps what it is made with as its arguments.
package com.yandex.passport.core.ui.domik.registration;

import androidx.fragment.app.Fragment;

import com.yandex.passport.domik.RegTrack;

public class RegistrationFragment extends Fragment {
    public static final String TAG = "com.yandex.passport.Registration";

    public static RegistrationFragment newInstance(RegTrack track) {
        RegistrationFragment fragment = new RegistrationFragment();
        fragment.setArguments(track.toBundle());
        return fragment;
    }
}
