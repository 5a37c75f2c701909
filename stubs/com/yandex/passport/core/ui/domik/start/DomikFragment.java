// Stand-in for the sign-in SDK's login start screen (the login or phone entry), a screen the
// stand-in does not show: a blank screen that keeps what it is made with as its arguments.
package com.yandex.passport.core.ui.domik.start;

import androidx.fragment.app.Fragment;

import com.yandex.passport.domik.DomikResult;

public class DomikFragment extends Fragment {
    public static final String TAG = "com.yandex.passport.Domik";

    public static final Companion Companion = new Companion();

    public static final class Companion {
        public DomikFragment newInstance(DomikResult track) {
            DomikFragment fragment = new DomikFragment();
            fragment.setArguments(track.toBundle());
            return fragment;
        }
    }
}
