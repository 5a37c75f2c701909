/*
 * Backs the lite registration SMS screen by wiring three interactions to handler objects that call
 * back into it. RegistrationHelper checks a typed code, and on success SmsConfirmedCallback
 * reports phoneConfirmed and routes on. ConfirmHelper resends the SMS and hands the SmsSendResult
 * to handleResult, which routes if the phone is already confirmed and otherwise posts the result
 * to the screen. LoginController registers the account, and on success the flow finishes through
 * LiteRegRouter. Errors from the resend and register paths are converted by the common view model
 * and posted to the base result live data.
 */
package com.yandex.passport.a.t.i.l.litereg.sms;

import com.yandex.passport.internal.ContextUtils;
import com.yandex.passport.analytics.AnalyticsEvents.SmsEvent;
import com.yandex.passport.analytics.DomikReporter;
import com.yandex.passport.internal.di.AuthClient;
import com.yandex.passport.internal.interaction.ConfirmHelper;
import com.yandex.passport.internal.interaction.LoginController;
import com.yandex.passport.internal.interaction.RegistrationHelper;
import com.yandex.passport.network.client.ApiClientProvider;
import com.yandex.passport.internal.network.response.SmsSendResult;
import com.yandex.passport.internal.ui.domik.CommonViewModel;
import com.yandex.passport.domik.RegistrationTrack;
import com.yandex.passport.internal.ui.domik.base.BaseDomikViewModel;
import com.yandex.passport.internal.ui.domik.common.BaseSmsCodeFragment;
import com.yandex.passport.internal.ui.domik.lite.LiteRegRouter;
import com.yandex.passport.internal.ui.util.SingleLiveEvent;

import kotlin.jvm.internal.Intrinsics;

public final class LiteRegSmsViewModel extends BaseDomikViewModel implements BaseSmsCodeFragment.Callback {
    public final DomikReporter statefulReporter;
    public final LiteRegRouter liteRegRouter;
    public final LoginController loginSubmitter;
    /**
     * Kept as a field before phoneConfirmer is built, because the helper takes it as its success
     * callback.
     */
    public final RegistrationHelper.Callback<RegistrationTrack> confirmedCallback;
    public final RegistrationHelper<RegistrationTrack> phoneConfirmer;
    /**
     * One-shot event carrying SMS send results that are not yet confirmed;
     * getPhoneConfirmationResult() exposes it for the BaseSmsCodeFragment.Callback contract.
     */
    public final SingleLiveEvent<SmsSendResult> resultLiveData;
    public final ConfirmHelper<RegistrationTrack> trackRegistrator;

    /**
     * Static accessors used by the handler classes in this package; each returns its field
     * unchanged.
     */
    public static final CommonViewModel getDomikViewModel(LiteRegSmsViewModel liteRegSmsViewModel) {
        return liteRegSmsViewModel.commonViewModel;
    }

    public static final LiteRegRouter getRouter(LiteRegSmsViewModel liteRegSmsViewModel) {
        return liteRegSmsViewModel.liteRegRouter;
    }

    public static final LoginController getLoginSubmitter(LiteRegSmsViewModel liteRegSmsViewModel) {
        return liteRegSmsViewModel.loginSubmitter;
    }

    public static final DomikReporter getStatefulReporter(LiteRegSmsViewModel liteRegSmsViewModel) {
        return liteRegSmsViewModel.statefulReporter;
    }

    public final RegistrationHelper<RegistrationTrack> getPhoneConfirmer() {
        return this.phoneConfirmer;
    }

    /**
     * Static bridge that lets SmsResultHandler reach the private handleResult.
     */
    public static final void handleResult(LiteRegSmsViewModel liteRegSmsViewModel, RegistrationTrack registrationTrack, SmsSendResult phoneConfirmationResult) {
        liteRegSmsViewModel.handleResult(registrationTrack, phoneConfirmationResult);
    }

    /**
     * Skip bypasses the phone step and registers the track as it stands; success arrives at
     * SmsSuccessHandler and failure at SmsTrackErrorHandler.
     */
    public final void skip(RegistrationTrack registrationTrack) {
        Intrinsics.checkParameterIsNotNull(registrationTrack, "track");
        this.loginSubmitter.register(registrationTrack);
    }

    public final void resendCode(RegistrationTrack registrationTrack) {
        Intrinsics.checkParameterIsNotNull(registrationTrack, "regTrack");
        // The second argument to confirm is null; the outcome reaches handleResult through
        // SmsResultHandler, or SmsRegErrorHandler on failure.
        this.trackRegistrator.confirm(registrationTrack, null);
    }

    @Override
    public SingleLiveEvent<SmsSendResult> getPhoneConfirmationResult() {
        return this.resultLiveData;
    }

    private final void handleResult(RegistrationTrack registrationTrack, SmsSendResult phoneConfirmationResult) {
        // A result already marked confirmed needs no code entry. It is reported and routed with
        // the login submitter, the same steps SmsConfirmedCallback takes after a typed code is
        // accepted.
        if (phoneConfirmationResult.isConfirmed()) {
            this.statefulReporter.reportEvent(SmsEvent.phoneConfirmed);
            this.liteRegRouter.route(registrationTrack, this.loginSubmitter);
            return;
        }
        SingleLiveEvent<SmsSendResult> singleLiveEvent = this.resultLiveData;
        // An unconfirmed result goes to the screen as a one-shot event; postValue may be called
        // from any thread.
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
        this.resultLiveData = new SingleLiveEvent<>();
        this.confirmedCallback = new SmsConfirmedCallback<>(this);
        // Each interaction passes through addInteraction() on the base view model, and the returned
        // object is what the field keeps.
        this.phoneConfirmer = addInteraction(new RegistrationHelper<>(clientChooser, this.commonViewModel, this.confirmedCallback));
        // The resend interaction sends results to SmsResultHandler and errors to
        // SmsRegErrorHandler.
        this.trackRegistrator = addInteraction(new ConfirmHelper<>(clientChooser, contextUtils, new SmsResultHandler(this), new SmsRegErrorHandler(this)));
        // The register interaction is used by skip and is handed to the router on confirmation. It
        // reports success through SmsSuccessHandler and errors through SmsTrackErrorHandler.
        this.loginSubmitter = addInteraction(new LoginController(authClient, new SmsSuccessHandler(this), new SmsTrackErrorHandler(this)));
    }
}
