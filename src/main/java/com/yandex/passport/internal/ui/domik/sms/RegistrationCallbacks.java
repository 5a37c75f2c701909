package com.yandex.passport.internal.ui.domik.sms;

import com.yandex.passport.internal.analytics.AnalyticsEvent;
import com.yandex.passport.analytics.DomikReporter;
import com.yandex.passport.internal.interaction.RegistrationController;
import com.yandex.passport.internal.network.response.PhoneConfirmationResult;
import com.yandex.passport.internal.ui.domik.RegRouter;
import com.yandex.passport.domik.RegTrack;

/**
 * Turns RegistrationController outcomes into routing, analytics or a posted result.
 */
public class RegistrationCallbacks implements RegistrationController.Listener {

    public final SmsCodeViewModel viewModel;
    public final DomikReporter analyticsHelper;
    public final RegRouter regRouter;

    public RegistrationCallbacks(SmsCodeViewModel viewModel, DomikReporter analyticsHelper, RegRouter regRouter) {
        this.viewModel = viewModel;
        this.analyticsHelper = analyticsHelper;
        this.regRouter = regRouter;
    }

    @Override
    public void onUsernameRequested(RegTrack regTrack) {
        analyticsHelper.reportEvent(AnalyticsEvent.Reg.username);
        regRouter.postRegistration(regTrack);
    }

    @Override
    public void onError(RegTrack regTrack, PhoneConfirmationResult result) {
        // Errors are not routed anywhere; the result goes to the view model's live data for the
        // screen to observe.
        viewModel.getResultLiveData().postValue(result);
    }

    @Override
    public void onCallRequested(RegTrack regTrack, PhoneConfirmationResult result) {
        analyticsHelper.reportEvent(AnalyticsEvent.Reg.callRequested);
        // Passes true as the flag, unlike the username path, which goes through postRegistration.
        regRouter.postResultWithFlag(regTrack, result, true);
    }
}
