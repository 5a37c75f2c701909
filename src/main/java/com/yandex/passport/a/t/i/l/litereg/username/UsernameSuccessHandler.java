/*
 * Completes lite registration from the name screen once LoginController reports success. It sends
 * regSuccess under the username events and passes the track and AuthResult to
 * LiteRegRouter.finishRegistration, as SmsSuccessHandler does with SMS events.
 */
package com.yandex.passport.a.t.i.l.litereg.username;

import com.yandex.passport.analytics.AnalyticsEvents.UsernameEvent;
import com.yandex.passport.domik.AuthResult;
import com.yandex.passport.domik.RegistrationTrack;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class UsernameSuccessHandler extends Lambda implements Function2 {
    public final LiteRegUsernameViewModel viewModel;

    public final void handle(RegistrationTrack registrationTrack, AuthResult authResult) {
        Intrinsics.checkParameterIsNotNull(registrationTrack, "track");
        Intrinsics.checkParameterIsNotNull(authResult, "domikResult");
        // Reporting comes before finishRegistration, so the event is logged even if finishing
        // fails.
        LiteRegUsernameViewModel.getStatefulReporter(this.viewModel).reportEvent(UsernameEvent.regSuccess);
        LiteRegUsernameViewModel.getRouter(this.viewModel).finishRegistration(registrationTrack, authResult);
    }

    @Override
    public Object invoke(Object track, Object authResult) {
        // The untyped arguments are cast back; Unit is returned because Function2 must yield a
        // value.
        handle((RegistrationTrack) track, (AuthResult) authResult);
        return Unit.INSTANCE;
    }

    public UsernameSuccessHandler(LiteRegUsernameViewModel liteRegUsernameViewModel) {
        super(2);
        this.viewModel = liteRegUsernameViewModel;
    }
}
