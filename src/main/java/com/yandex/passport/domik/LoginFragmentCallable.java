/*
 * Defers creation of the SMS code entry screen for phone binding. It pairs the bind-phone track
 * with the sent-code result captured at construction, and call passes both unchanged to the
 * fragment factory.
 */
package com.yandex.passport.domik;

import androidx.fragment.app.Fragment;

import com.yandex.passport.internal.network.response.SmsSendResult;
import com.yandex.passport.bindphone.BindPhoneTrack;
import com.yandex.passport.bindphone.sms.BindPhoneSmsFragment;

import java.util.concurrent.Callable;

public final class LoginFragmentCallable<V> implements Callable<Fragment> {
    public final BindPhoneTrack track;
    public final SmsSendResult.Sent codeSent;

    @Override
    public final BindPhoneSmsFragment call() {
        return BindPhoneSmsFragment.newInstance(this.track, this.codeSent);
    }

    public LoginFragmentCallable(BindPhoneTrack track, SmsSendResult.Sent codeSent) {
        this.track = track;
        this.codeSent = codeSent;
    }
}
