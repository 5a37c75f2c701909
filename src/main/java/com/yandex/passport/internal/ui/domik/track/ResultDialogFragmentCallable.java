/*
 * Deferred builder for the social registration SMS code screen. It keeps both the track and the
 * SMS send result and creates the fragment from them each time call() runs; SocialRegRouter shows
 * that fragment as a dialog.
 */
package com.yandex.passport.internal.ui.domik.track;

import androidx.fragment.app.Fragment;

import com.yandex.passport.internal.network.response.SmsSendResult;
import com.yandex.passport.a.t.i.u.socialreg.smscode.SocialRegSmsCodeFragment;

import java.util.concurrent.Callable;

public final class ResultDialogFragmentCallable<V> implements Callable<Fragment> {
    public final SmsSendResult result;
    public final SocialRegTrack track;

    @Override
    public final SocialRegSmsCodeFragment call() {
        return SocialRegSmsCodeFragment.newInstance(this.track, this.result);
    }

    public ResultDialogFragmentCallable(SocialRegTrack socialRegTrack, SmsSendResult phoneConfirmationResult) {
        this.track = socialRegTrack;
        this.result = phoneConfirmationResult;
    }
}
