/*
 * Single-argument Kotlin function object that LoginViewModel gives its LoginController as the
 * fourth constructor argument. invoke casts its argument to AuthException and calls handleError.
 * handleError posts the error through getResultLiveData() and then passes it to eventReporter.
 * invoke returns Unit, as Kotlin function types require.
 */
package com.yandex.passport.core.ui.domik.login;

import com.yandex.passport.internal.ui.AuthException;
import com.yandex.passport.analytics.ErrorReporter;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class LoginErrorHandler extends Lambda implements Function1 {

    public final void handleError(AuthException eventError) {
        Intrinsics.checkParameterIsNotNull(eventError, "eventError");
        this.loginViewModel.getResultLiveData().postValue(eventError);
        this.eventReporter.a(eventError);
    }

    @Override
    public Object invoke(Object p1) {
        handleError((AuthException) p1);
        return Unit.INSTANCE;
    }

    public LoginErrorHandler(LoginViewModel loginViewModel, ErrorReporter eventReporter) {
        super(1);
        this.loginViewModel = loginViewModel;
        this.eventReporter = eventReporter;
    }

    public final LoginViewModel loginViewModel;
    public final ErrorReporter eventReporter;
}
