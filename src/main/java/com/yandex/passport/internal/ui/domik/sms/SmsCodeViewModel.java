/*
 * Coordinates the SMS code step of registration through three controllers: a
 * PhoneConfirmationController that sends or resends the code, a RegistrationHelper that confirms
 * it, and a PhonishAuthController that signs in as phonish. Each controller gets a small listener
 * holding this view model or the routers. The confirm listener calls onTrackChanged, which either
 * authorizes as phonish or opens the registration screen. SMS send results reach the fragment
 * through resultLiveData.
 */
package com.yandex.passport.internal.ui.domik.sms;

import com.yandex.passport.login.LoginProperties;
import com.yandex.passport.analytics.AnalyticsEvents;
import com.yandex.passport.analytics.DomikReporter;
import com.yandex.passport.analytics.ErrorReporter;
import com.yandex.passport.internal.di.AuthClient;
import com.yandex.passport.core.experiments.ExperimentsSchema;
import com.yandex.passport.internal.controller.PhoneConfirmationController;
import com.yandex.passport.internal.interaction.PhonishAuthController;
import com.yandex.passport.internal.interaction.RegistrationHelper;
import com.yandex.passport.network.client.ApiClientProvider;
import com.yandex.passport.internal.network.response.SmsSendResult;
import com.yandex.passport.domik.DomikRouter;
import com.yandex.passport.domik.RegRouter;
import com.yandex.passport.domik.RegTrack;
import com.yandex.passport.internal.ui.domik.base.BaseDomikViewModel;
import com.yandex.passport.internal.ui.domik.common.BaseSmsCodeFragment;
import com.yandex.passport.internal.ui.util.SingleLiveEvent;

public class SmsCodeViewModel extends BaseDomikViewModel implements BaseSmsCodeFragment.Callback {

    /**
     * Single-event holder for SMS send results. RegistrationCallbacks.onSmsSent fills it, and
     * getPhoneConfirmationResult exposes it.
     */
    public final SingleLiveEvent<SmsSendResult> resultLiveData = new SingleLiveEvent<>();
    public final PhonishAuthController phonishController;
    public final PhoneConfirmationController registrationController;
    public final RegistrationHelper<RegTrack> confirmSmsController;
    public final RegRouter regRouter;
    public final DomikReporter analyticsHelper;

    public SmsCodeViewModel(AuthClient authClient, ErrorReporter analyticsLogger,
                     ApiClientProvider apiClientProvider, DomikRouter domikRouter,
                     RegRouter regRouter, ExperimentsSchema experimentsSchema,
                     DomikReporter analyticsHelper) {
        this.regRouter = regRouter;
        this.analyticsHelper = analyticsHelper;

        // Each controller is built with the inherited taskExecutor and registered through
        // addInteraction, and the fields keep what addInteraction returns.
        PhonishSuccessListener phonishListener = new PhonishSuccessListener(this, analyticsLogger, analyticsHelper, domikRouter);
        phonishController = addInteraction(new PhonishAuthController(authClient, taskExecutor, phonishListener));

        PhoneConfirmationController.Callbacks registrationListener = new RegistrationCallbacks(this, analyticsHelper, regRouter);
        registrationController = addInteraction(new PhoneConfirmationController(apiClientProvider, authClient, taskExecutor,
                registrationListener, experimentsSchema));

        RegistrationHelper.Callback<RegTrack> confirmListener = new ConfirmResultObserver(this);
        confirmSmsController = addInteraction(new RegistrationHelper<RegTrack>(apiClientProvider, taskExecutor, confirmListener));
    }

    @Override
    public SingleLiveEvent<SmsSendResult> getPhoneConfirmationResult() {
        return resultLiveData;
    }

    public void onTrackChanged(RegTrack track) {
        routeTrack(track);
    }

    private void routeTrack(RegTrack regTrack) {
        final LoginProperties loginProperties = regTrack.getProperties();
        // Phonish sign-in is forced when the track itself is a phonish registration or the filter
        // allows only phonish accounts; this path reports no event.
        if (regTrack.isPhonishRegistration() || loginProperties.getFilter().getOnlyPhonish()) {
            phonishController.authorize(regTrack);
            return;
        }

        // Example: with suggest-full-registration off and phonish included this is true, yet a
        // track without an account still falls through to the registration screen.
        final boolean isPreferPhonish = !loginProperties.getVisualProperties().isSuggestFullRegistration() && loginProperties.getFilter().getIncludePhonish();
        if (isPreferPhonish && !regTrack.isWithoutAccount()) {
            phonishController.authorize(regTrack);
        } else {
            // The username event is reported before the registration screen is posted with the
            // flag true.
            analyticsHelper.reportEvent(AnalyticsEvents.Reg.username);
            regRouter.postRegistrationScreen(regTrack, true);
        }
    }

    public void startSmsCodeEntry(RegTrack track) {
        // Resends using the confirmation result stored on the track; outcomes come back through
        // RegistrationCallbacks.
        registrationController.start(track, track.getPhoneConfirmationResult());
    }
}
