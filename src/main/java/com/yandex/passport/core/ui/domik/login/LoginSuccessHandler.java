/*
 * Two-argument Kotlin function object that LoginViewModel gives its LoginController. invoke casts
 * its arguments to DomikResult and MasterAccount and calls handleSuccess. handleSuccess posts true
 * to the view model's success data, passes AuthEvent.authSuccess to the stateful reporter, and
 * gives DomikRouter the track together with an AuthResult built from the account. Both arguments
 * are null-checked first, so a null track or account throws before anything is posted.
 */
package com.yandex.passport.core.ui.domik.login;

import com.yandex.passport.internal.MasterAccount;
import com.yandex.passport.domik.AuthResult;
import com.yandex.passport.domik.DomikResult;
import com.yandex.passport.domik.DomikRouter;
import com.yandex.passport.analytics.AnalyticsEvents.AuthEvent;
import com.yandex.passport.analytics.DomikReporter;
import com.yandex.passport.api.PassportLoginAction;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class LoginSuccessHandler extends Lambda implements Function2 {

    public final void handleSuccess(DomikResult track, MasterAccount masterAccount) {
        Intrinsics.checkParameterIsNotNull(track, "track");
        Intrinsics.checkParameterIsNotNull(masterAccount, "masterAccount");
        this.loginViewModel.getSuccessData().postValue(true);
        this.statefulReporter.a(AuthEvent.authSuccess);
        // The AuthResult always records PassportLoginAction.PASSWORD and null as its middle
        // argument, whatever the track holds.
        this.domikRouter.setAuthTrack(track, AuthResult.Companion.create(masterAccount, null, PassportLoginAction.PASSWORD));
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        handleSuccess((DomikResult) p1, (MasterAccount) p2);
        return Unit.INSTANCE;
    }

    public LoginSuccessHandler(LoginViewModel loginViewModel, DomikReporter statefulReporter, DomikRouter domikRouter) {
        super(2);
        this.loginViewModel = loginViewModel;
        this.statefulReporter = statefulReporter;
        this.domikRouter = domikRouter;
    }

    public final LoginViewModel loginViewModel;
    public final DomikReporter statefulReporter;
    public final DomikRouter domikRouter;
}
