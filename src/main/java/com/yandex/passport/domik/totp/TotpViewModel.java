package com.yandex.passport.domik.totp;

import com.yandex.passport.analytics.DomikReporter;
import com.yandex.passport.analytics.ErrorReporter;
import com.yandex.passport.internal.auth.AuthController;
import com.yandex.passport.internal.di.AuthClient;
import com.yandex.passport.domik.DomikRouter;
import com.yandex.passport.internal.ui.domik.base.BaseDomikViewModel;

public class TotpViewModel extends BaseDomikViewModel {

    public final AuthController authController;

    public TotpViewModel(AuthClient authClient,
                         ErrorReporter errorReporter,
                         DomikRouter domikRouter,
                         DomikReporter statefulReporter) {

        // The listener holds this view model so that auth errors are delivered to its result data.
        TotpAuthListener authListener = new TotpAuthListener(this,
                statefulReporter,
                domikRouter,
                errorReporter);

        // addInteraction returns the controller it is given, so it can be registered and kept in one
        // step. The controller also gets showProgressData to drive the progress indicator.
        authController = addInteraction(new AuthController(authClient, showProgressData, authListener));
    }
}
