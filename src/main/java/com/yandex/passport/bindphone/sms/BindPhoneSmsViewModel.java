/*
 * Handles code checking and resending for the SMS screen in background tasks. verifySms calls
 * confirmBinding, then reports successBind and routes on. resendSms calls getBindingResult and
 * publishes the send result through resendResult, which is exposed through
 * BaseSmsFragment.Callbacks. Both post progress on before starting and off after finishing, and
 * turn any Throwable into an error code on the result live data plus a log line.
 */
package com.yandex.passport.bindphone.sms;

import androidx.annotation.NonNull;

import com.yandex.passport.internal.Logger2;
import com.yandex.passport.analytics.AnalyticsEvents;
import com.yandex.passport.analytics.DomikReporter;
import com.yandex.passport.core.async.Task;
import com.yandex.passport.internal.network.response.SmsSendResult;
import com.yandex.passport.bindphone.BindPhoneTrack;
import com.yandex.passport.bindphone.BindPhoneUseCase;
import com.yandex.passport.domik.DomikRouter;
import com.yandex.passport.internal.ui.domik.base.BaseDomikViewModel;
import com.yandex.passport.internal.ui.domik.common.BaseSmsFragment;
import com.yandex.passport.internal.ui.util.LiveResult;

public class BindPhoneSmsViewModel extends BaseDomikViewModel implements BaseSmsFragment.Callbacks {
    public final BindPhoneUseCase useCase;
    public final DomikRouter router;
    public final DomikReporter statistics;
    /**
     * Holds the latest resend outcome; only doResendSms writes to it.
     */
    public final LiveResult<SmsSendResult> resendResult = new LiveResult<>();

    public BindPhoneSmsViewModel(BindPhoneUseCase useCase, DomikRouter router, DomikReporter domikReporter) {
        this.useCase = useCase;
        this.router = router;
        this.statistics = domikReporter;
    }

    @NonNull
    @Override
    public LiveResult<SmsSendResult> getResendResult() {
        return resendResult;
    }

    public void verifySms(@NonNull BindPhoneTrack track, @NonNull String code) {
        // Unlike the number screen's setValue, postValue works from any thread, but the update is
        // applied later on the main thread.
        getProgressLiveData().postValue(true);
        addCanceller(Task.executeAsync(() -> doVerifySms(track, code)));
    }

    private void doVerifySms(@NonNull BindPhoneTrack track, @NonNull String code) {
        try {
            useCase.confirmBinding(track, code);
            statistics.reportEvent(AnalyticsEvents.SmsEvent.successBind);
            router.showBindPhoneTrack(track);
        } catch (Throwable e) {
            getResultLiveData().postValue(errors.exceptionToErrorCode(e));
            Logger2.error("Verify sms error:", e);
        }
        getProgressLiveData().postValue(false);
    }

    public void resendSms(@NonNull BindPhoneTrack track) {
        getProgressLiveData().postValue(true);
        addCanceller(Task.executeAsync(() -> doResendSms(track)));
    }

    private void doResendSms(@NonNull BindPhoneTrack track) {
        try {
            SmsSendResult.Sent result = useCase.getBindingResult(track);
            // Only the send result is published, so the track the fragment holds keeps its
            // previous id and number.
            resendResult.postValue(result);
        } catch (Throwable e) {
            Logger2.error("Resend sms error:", e);
            getResultLiveData().postValue(errors.exceptionToErrorCode(e));
        }
        getProgressLiveData().postValue(false);
    }
}
