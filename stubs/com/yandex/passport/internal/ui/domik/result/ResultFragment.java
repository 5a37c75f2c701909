// Stand-in for the sign-in SDK's registration dialog that RegRouter opens with a phone confirmation
// result (a code sent), a screen the stand-in does not show: a blank screen that keeps its track.
package com.yandex.passport.internal.ui.domik.result;

import androidx.fragment.app.Fragment;

import com.yandex.passport.domik.RegTrack;
import com.yandex.passport.internal.network.response.SmsSendResult;

public class ResultFragment extends Fragment {
    public static final String TAG = "com.yandex.passport.Result";

    public static ResultFragment newInstance(RegTrack track, SmsSendResult result) {
        ResultFragment fragment = new ResultFragment();
        fragment.setArguments(track.toBundle());
        return fragment;
    }
}
