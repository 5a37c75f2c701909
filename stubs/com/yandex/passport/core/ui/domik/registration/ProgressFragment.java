// Stand-in for the sign-in SDK's registration progress screen, a screen the stand-in does not show: a blank
// screen that keeps what it is made with as its arguments.
package com.yandex.passport.core.ui.domik.registration;

import androidx.fragment.app.Fragment;

import com.yandex.passport.domik.RegistrationTrack;

public class ProgressFragment extends Fragment {
    public static final String TAG = "com.yandex.passport.Progress";

    public static final Companion Companion = new Companion();

    public static final class Companion {
        public ProgressFragment newInstance(RegistrationTrack track) {
            ProgressFragment fragment = new ProgressFragment();
            fragment.setArguments(track.toBundle());
            return fragment;
        }
    }
}
