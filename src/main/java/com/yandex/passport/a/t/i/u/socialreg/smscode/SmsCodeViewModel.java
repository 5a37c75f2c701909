/*
 * Runs the SMS-code step with two helpers that share this view model. RegistrationHelper checks
 * the code that the fragment submits and reports through SmsCodeCallback into onPhoneConfirmed.
 * ConfirmHelper sends the code again to the track's phone. A confirmed result from it also goes to
 * onPhoneConfirmed, and any other result is posted on phoneConfirmationResult. Its errors go to
 * the result live data through commonViewModel.processError.
 */
package com.yandex.passport.a.t.i.u.socialreg.smscode;

import androidx.annotation.NonNull;

import com.yandex.passport.internal.ContextUtils;
import com.yandex.passport.internal.analytics.DomikEvents;
import com.yandex.passport.analytics.DomikReporter;
import com.yandex.passport.internal.interaction.ConfirmHelper;
import com.yandex.passport.internal.interaction.RegistrationHelper;
import com.yandex.passport.network.client.ApiClientProvider;
import com.yandex.passport.internal.network.response.SmsSendResult;
import com.yandex.passport.internal.ui.domik.base.BaseDomikViewModel;
import com.yandex.passport.internal.ui.domik.common.BaseSmsCodeFragment;
import com.yandex.passport.internal.ui.domik.track.SocialRegRouter;
import com.yandex.passport.internal.ui.domik.track.SocialRegTrack;
import com.yandex.passport.internal.ui.util.SingleLiveEvent;

import kotlin.Unit;

public class SmsCodeViewModel extends BaseDomikViewModel implements BaseSmsCodeFragment.Callback {

    @NonNull
    public final SingleLiveEvent<SmsSendResult> phoneConfirmationResult = new SingleLiveEvent<>();
    @NonNull
    public final RegistrationHelper<SocialRegTrack> registrationHelper;
    @NonNull
    public final SocialRegRouter socialRegRouter;
    @NonNull
    public final DomikReporter statefulReporter;
    @NonNull
    public final ConfirmHelper<SocialRegTrack> confirmHelper;

    public SmsCodeViewModel(@NonNull ApiClientProvider clientChooser,
                            @NonNull SocialRegRouter socialRegRouter,
                            @NonNull ContextUtils contextUtils,
                            @NonNull DomikReporter statefulReporter) {
        this.socialRegRouter = socialRegRouter;
        this.statefulReporter = statefulReporter;

        SmsCodeCallback callback = new SmsCodeCallback(this);

        registrationHelper = addInteraction(new RegistrationHelper<>(clientChooser, commonViewModel, callback));

        // The method references give ConfirmHelper Unit-returning callbacks: one for a send result
        // and one for an error, each with the track.
        confirmHelper = addInteraction(new ConfirmHelper<>(clientChooser, contextUtils,
            this::handleConfirmResult,
            this::postError));
    }

    // Accessor used by SmsCodeCallback
    public static void handlePhoneConfirmed(SmsCodeViewModel viewModel, SocialRegTrack track) {
        viewModel.onPhoneConfirmed(track);
    }

    private Unit handleConfirmResult(SocialRegTrack track, SmsSendResult result) {
        handleConfirmation(track, result);
        return null;
    }

    private void onPhoneConfirmed(@NonNull SocialRegTrack track) {
        statefulReporter.reportEvent(DomikEvents.SmsCode.phoneConfirmed);
        // Passes true, which marks a code confirmed on this screen; the phone step passes false
        // when a number was already confirmed.
        socialRegRouter.showTrack(track, true);
    }

    private Unit postError(SocialRegTrack track, Exception e) {
        // The error is converted the same way as in the phone step's ErrorHandler.
        getResultLiveData().postValue(commonViewModel.processError(e));
        return null;
    }

    private void handleConfirmation(SocialRegTrack track, SmsSendResult result) {
        if (result.isConfirmed()) {
            onPhoneConfirmed(track);
        } else {
            // A result that is not yet confirmed goes to the screen, for example after a resend,
            // instead of moving on.
            phoneConfirmationResult.postValue(result);
        }
    }

    @NonNull
    @Override
    public SingleLiveEvent<SmsSendResult> getPhoneConfirmationResult() {
        return phoneConfirmationResult;
    }

    public void sendPhoneConfirmation(@NonNull SocialRegTrack track) {
        // The code goes to the phone stored in the track, which the phone screen set with
        // withPhone.
        confirmHelper.confirm(track, track.getPhone());
    }
}
