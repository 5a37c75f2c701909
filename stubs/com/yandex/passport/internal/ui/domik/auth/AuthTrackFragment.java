// Stand-in for the sign-in SDK's password screen, a screen the stand-in does not show: a blank
// screen that keeps what it is made with as its arguments.
package com.yandex.passport.internal.ui.domik.auth;

import androidx.fragment.app.Fragment;

import com.yandex.passport.domik.DomikResult;

public class AuthTrackFragment extends Fragment {
    public static final String TAG = "com.yandex.passport.AuthTrack";

    public static final Companion Companion = new Companion();

    public static final class Companion {
        public AuthTrackFragment newInstance(DomikResult track) {
            AuthTrackFragment fragment = new AuthTrackFragment();
            fragment.setArguments(track.toBundle());
            return fragment;
        }
    }
}
