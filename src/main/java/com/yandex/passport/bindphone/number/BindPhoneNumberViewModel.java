/*
 * Runs the SMS request for the phone-number screen off the main thread. sendSms turns progress on,
 * starts startBinding in a background task and registers its canceller. On success it reports
 * smsSent and routes to the code dialog with the updated track and the send result; on any
 * exception it posts an error code for the fragment. Progress is turned off in both cases.
 */
package com.yandex.passport.bindphone.number;

import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.yandex.passport.analytics.AnalyticsEvents;
import com.yandex.passport.analytics.DomikReporter;
import com.yandex.passport.core.async.Task;
import com.yandex.passport.internal.network.response.SmsSendResult;
import com.yandex.passport.bindphone.BindPhoneTrack;
import com.yandex.passport.bindphone.BindPhoneUseCase;
import com.yandex.passport.domik.DomikRouter;
import com.yandex.passport.internal.ui.domik.base.BaseDomikViewModel;

public class BindPhoneNumberViewModel extends BaseDomikViewModel {
    public final BindPhoneUseCase useCase;
    public final DomikRouter router;
    public final DomikReporter analytics;

    public BindPhoneNumberViewModel(@NonNull BindPhoneUseCase BindPhoneUseCase, @NonNull DomikRouter router, @NonNull DomikReporter analytics) {
        this.useCase = BindPhoneUseCase;
        this.router = router;
        this.analytics = analytics;
    }

    public void sendSms(@NonNull BindPhoneTrack track,
                        @Nullable String number) {
        // setValue requires the main thread, so sendSms must be called from it; the background
        // method uses postValue instead.
        getProgressLiveData().setValue(true);
        addCanceller(Task.executeAsync(() -> requestSmsAndReport(track, number)));
    }

    private void requestSmsAndReport(@NonNull BindPhoneTrack track,
                                     @Nullable String number) {
        try {
            Pair<BindPhoneTrack, SmsSendResult.Sent> result = useCase.startBinding(track, number);
            analytics.reportEvent(AnalyticsEvents.NumberEvent.smsSent);
            // Passes the track from the result, which holds the server's track id and number, not
            // the track that was passed in.
            router.showBindPhoneDialog(result.first, result.second);
        } catch (Exception e) {
            getResultLiveData().postValue(errors.exceptionToErrorCode(e));
        }
        getProgressLiveData().postValue(false);
    }
}
