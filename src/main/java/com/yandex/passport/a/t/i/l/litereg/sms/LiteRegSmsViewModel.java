package com.yandex.passport.a.t.i.l.litereg.sms;

import com.yandex.passport.internal.ContextUtils;
import com.yandex.passport.internal.analytics.AnalyticsEvents.SmsEvent;
import com.yandex.passport.analytics.DomikReporter;
import com.yandex.passport.internal.di.AuthClient;
import com.yandex.passport.internal.interaction.LoginSubmitter;
import com.yandex.passport.internal.interaction.PhoneConfirmer;
import com.yandex.passport.internal.interaction.TrackRegistrator;
import com.yandex.passport.network.client.ApiClientProvider;
import com.yandex.passport.internal.network.response.PhoneConfirmationResult;
import com.yandex.passport.domik.DomikViewModel;
import com.yandex.passport.domik.RegistrationTrack;
import com.yandex.passport.internal.ui.domik.base.BaseDomikViewModel;
import com.yandex.passport.internal.ui.domik.common.BaseConfirmationFragment;
import com.yandex.passport.internal.ui.domik.litereg.LiteRegRouter;
import com.yandex.passport.internal.ui.util.SingleLiveEvent;

import kotlin.jvm.internal.Intrinsics;

/**
 * Holds the SMS step's three interactions: confirming the code, resending it, and logging in after
 * registration or skip.
 */
public final class LiteRegSmsViewModel extends BaseDomikViewModel implements BaseConfirmationFragment.ResultProvider {
    public final DomikReporter statefulReporter;
    public final LiteRegRouter liteRegRouter;
    public final LoginSubmitter loginSubmitter;
    public final PhoneConfirmer.Listener<RegistrationTrack> confirmedCallback;
    public final PhoneConfirmer<RegistrationTrack> phoneConfirmer;
    public final SingleLiveEvent<PhoneConfirmationResult> resultLiveData;
    public final TrackRegistrator<RegistrationTrack> trackRegistrator;

    /**
     * Static accessors through which the handler and callback classes reach this view model's
     * state.
     */
    public static final DomikViewModel getDomikViewModel(LiteRegSmsViewModel liteRegSmsViewModel) {
        return liteRegSmsViewModel.domikViewModel;
    }

    public static final LiteRegRouter getRouter(LiteRegSmsViewModel liteRegSmsViewModel) {
        return liteRegSmsViewModel.liteRegRouter;
    }

    public static final LoginSubmitter getLoginSubmitter(LiteRegSmsViewModel liteRegSmsViewModel) {
        return liteRegSmsViewModel.loginSubmitter;
    }

    public static final DomikReporter getStatefulReporter(LiteRegSmsViewModel liteRegSmsViewModel) {
        return liteRegSmsViewModel.statefulReporter;
    }

    public final PhoneConfirmer<RegistrationTrack> getPhoneConfirmer() {
        return this.phoneConfirmer;
    }

    /**
     * Gives SmsResultHandler a way into the private handleResult.
     */
    public static final void handleResult(LiteRegSmsViewModel liteRegSmsViewModel, RegistrationTrack registrationTrack, PhoneConfirmationResult phoneConfirmationResult) {
        liteRegSmsViewModel.handleResult(registrationTrack, phoneConfirmationResult);
    }

    /**
     * Skipping goes straight to login with the track as it is, with no phone confirmation.
     */
    public final void skip(RegistrationTrack registrationTrack) {
        Intrinsics.checkParameterIsNotNull(registrationTrack, "track");
        this.loginSubmitter.submit(registrationTrack);
    }

    public final void resendCode(RegistrationTrack registrationTrack) {
        Intrinsics.checkParameterIsNotNull(registrationTrack, "regTrack");
        // The result comes back through SmsResultHandler and the failure through
        // SmsRegErrorHandler.
        this.trackRegistrator.register(registrationTrack, null);
    }

    @Override
    public SingleLiveEvent<PhoneConfirmationResult> getResultLiveData() {
        return this.resultLiveData;
    }

    private final void handleResult(RegistrationTrack registrationTrack, PhoneConfirmationResult phoneConfirmationResult) {
        // A successful result counts as a confirmed phone. It is reported and routed on the same
        // way as a code accepted by the phone confirmer.
        if (phoneConfirmationResult.isSuccess()) {
            this.statefulReporter.reportEvent(SmsEvent.phoneConfirmed);
            this.liteRegRouter.route(registrationTrack, this.loginSubmitter);
            return;
        }
        // An unsuccessful result is posted to resultLiveData for the confirmation screen instead
        // of routing.
        SingleLiveEvent<PhoneConfirmationResult> singleLiveEvent = this.resultLiveData;
        singleLiveEvent.postValue(phoneConfirmationResult);
    }

    public LiteRegSmsViewModel(ApiClientProvider clientChooser, AuthClient authClient, LiteRegRouter liteRegRouter2, ContextUtils contextUtils, DomikReporter domikReporter) {
        Intrinsics.checkParameterIsNotNull(clientChooser, "clientChooser");
        Intrinsics.checkParameterIsNotNull(authClient, "loginHelper");
        Intrinsics.checkParameterIsNotNull(liteRegRouter2, "liteRegRouter");
        Intrinsics.checkParameterIsNotNull(contextUtils, "contextUtils");
        Intrinsics.checkParameterIsNotNull(domikReporter, "statefulReporter");
        this.liteRegRouter = liteRegRouter2;
        this.statefulReporter = domikReporter;
        // resultLiveData and confirmedCallback are assigned before the interactions that use them
        // are built. This way no handler sees them unset.
        this.resultLiveData = new SingleLiveEvent<>();
        this.confirmedCallback = new SmsConfirmedCallback<>(this);
        // Each interaction passes through register() on the base view model, and the returned
        // object is what the field keeps.
        PhoneConfirmer<RegistrationTrack> register = register(new PhoneConfirmer<>(clientChooser, this.domikViewModel, this.confirmedCallback));
        this.phoneConfirmer = register;
        TrackRegistrator<RegistrationTrack> register2 = register(new TrackRegistrator<>(clientChooser, contextUtils, new SmsResultHandler(this), new SmsRegErrorHandler(this)));
        this.trackRegistrator = register2;
        LoginSubmitter register3 = register(new LoginSubmitter(authClient, new SmsSuccessHandler(this), new SmsTrackErrorHandler(this)));
        this.loginSubmitter = register3;
    }
}
