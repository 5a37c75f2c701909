/*
 * Defers creation of the result fragment from a registration track and an SMS send result;
 * RegRouter's postResultScreen wraps it in a screen shown in dialog display mode.
 */
package com.yandex.passport.domik;

import androidx.fragment.app.Fragment;

import com.yandex.passport.internal.network.response.SmsSendResult;
import com.yandex.passport.internal.ui.domik.result.ResultFragment;

import java.util.concurrent.Callable;

public final class ResultScreenCallable implements Callable<Fragment> {
    public final RegTrack track;
    public final SmsSendResult result;

    public ResultScreenCallable(RegTrack track, SmsSendResult result) {
        this.track = track;
        this.result = result;
    }

    @Override
    public final ResultFragment call() {
        return ResultFragment.newInstance(this.track, this.result);
    }
}
