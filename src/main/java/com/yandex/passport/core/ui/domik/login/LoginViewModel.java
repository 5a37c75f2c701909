/*
 * View model for the login step. Its constructor wires an AuthClient into a LoginController
 * together with a success handler and an error handler, and both handlers keep a reference back to
 * this view model. The controller is registered through addInteraction from BaseDomikViewModel,
 * and the returned value is stored in loginHelperResult for outside access through its getter.
 */
package com.yandex.passport.core.ui.domik.login;

import com.yandex.passport.internal.di.AuthClient;
import com.yandex.passport.internal.interaction.LoginController;
import com.yandex.passport.domik.DomikResult;
import com.yandex.passport.domik.DomikRouter;
import com.yandex.passport.internal.ui.domik.DomikErrors;
import com.yandex.passport.internal.ui.domik.base.BaseDomikViewModel;
import com.yandex.passport.analytics.DomikReporter;
import com.yandex.passport.analytics.ErrorReporter;

import kotlin.jvm.internal.Intrinsics;

public final class LoginViewModel extends BaseDomikViewModel {

    public final LoginController<DomikResult> loginHelperResult;

    public final LoginController<DomikResult> getLoginHelperResult() {
        return this.loginHelperResult;
    }

    public LoginViewModel(AuthClient loginHelper, ErrorReporter eventReporter,
            DomikRouter domikRouter, DomikReporter statefulReporter) {
        super();
        Intrinsics.checkParameterIsNotNull(loginHelper, "loginHelper");
        Intrinsics.checkParameterIsNotNull(eventReporter, "eventReporter");
        Intrinsics.checkParameterIsNotNull(domikRouter, "domikRouter");
        Intrinsics.checkParameterIsNotNull(statefulReporter, "statefulReporter");
        // errors is inherited and must already be set by the superclass constructor; the check
        // throws if it is still null.
        DomikErrors errors = this.errors;
        Intrinsics.checkExpressionValueIsNotNull(errors, "errors");
        // Both handlers hold this view model so that their callbacks can post to its LiveData.
        LoginSuccessHandler successHandler = new LoginSuccessHandler(this, statefulReporter, domikRouter);
        LoginErrorHandler errorHandler = new LoginErrorHandler(this, eventReporter);

        // 16 is the default-arguments mask: the fifth parameter takes its default value
        this.loginHelperResult = addInteraction(new LoginController(loginHelper, errors, successHandler, errorHandler, null, 16, null));
    }

}
