/*
 * SmsCodeViewModel creates this object and hands it to its PhoneConfirmationController. A
 * confirmed phone moves on to the post-registration step, and a sent SMS is published through the
 * view model for the fragment to observe. A requested call is reported and then routed with the
 * flag set.
 */
package com.yandex.passport.internal.ui.domik.sms;

import com.yandex.passport.analytics.AnalyticsEvents;
import com.yandex.passport.analytics.DomikReporter;
import com.yandex.passport.internal.controller.PhoneConfirmationController;
import com.yandex.passport.internal.network.response.SmsSendResult;
import com.yandex.passport.domik.RegRouter;
import com.yandex.passport.domik.RegTrack;

/**
 * Turns PhoneConfirmationController outcomes into routing, analytics or a posted result.
 */
public class RegistrationCallbacks implements PhoneConfirmationController.Callbacks {

    public final SmsCodeViewModel viewModel;
    public final DomikReporter analyticsHelper;
    public final RegRouter regRouter;

    public RegistrationCallbacks(SmsCodeViewModel viewModel, DomikReporter analyticsHelper, RegRouter regRouter) {
        this.viewModel = viewModel;
        this.analyticsHelper = analyticsHelper;
        this.regRouter = regRouter;
    }

    @Override
    public void onPhoneConfirmed(RegTrack regTrack) {
        // The username event is reported before routing, so it is logged even if posting the next
        // step fails.
        analyticsHelper.reportEvent(AnalyticsEvents.Reg.username);
        regRouter.postRegistration(regTrack);
    }

    @Override
    public void onSmsSent(RegTrack regTrack, SmsSendResult result) {
        // Only this outcome goes through the view model's single-event holder instead of the
        // router, and it reports no analytics event.
        viewModel.getPhoneConfirmationResult().postValue(result);
    }

    @Override
    public void onCallRequested(RegTrack regTrack, SmsSendResult result) {
        analyticsHelper.reportEvent(AnalyticsEvents.Reg.callRequested);
        regRouter.postResultWithFlag(regTrack, result, true);
    }
}
