/*
 * Completes lite registration once LoginController.register succeeds on the SMS screen's view
 * model. It reports regSuccess and hands the track and AuthResult to
 * LiteRegRouter.finishRegistration. The register call can come from skip or from the router that
 * was given the submitter.
 */
package com.yandex.passport.a.t.i.l.litereg.sms;

import com.yandex.passport.analytics.AnalyticsEvents.SmsEvent;
import com.yandex.passport.domik.AuthResult;
import com.yandex.passport.domik.RegistrationTrack;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SmsSuccessHandler extends Lambda implements Function2 {
    public final LiteRegSmsViewModel viewModel;

    public final void handle(RegistrationTrack registrationTrack, AuthResult authResult) {
        Intrinsics.checkParameterIsNotNull(registrationTrack, "track");
        Intrinsics.checkParameterIsNotNull(authResult, "domikResult");
        // The event is sent before finishRegistration, so it is recorded even if finishing fails.
        LiteRegSmsViewModel.getStatefulReporter(this.viewModel).reportEvent(SmsEvent.regSuccess);
        LiteRegSmsViewModel.getRouter(this.viewModel).finishRegistration(registrationTrack, authResult);
    }

    @Override
    public Object invoke(Object track, Object authResult) {
        handle((RegistrationTrack) track, (AuthResult) authResult);
        return Unit.INSTANCE;
    }

    public SmsSuccessHandler(LiteRegSmsViewModel liteRegSmsViewModel) {
        super(2);
        this.viewModel = liteRegSmsViewModel;
    }
}
