/*
 * Builds TotpViewModel instances for dependency injection: get resolves the four providers and
 * passes their values to create, which calls the constructor.
 */
package com.yandex.passport.domik.totp;

import com.yandex.passport.analytics.DomikReporter;
import com.yandex.passport.analytics.ErrorReporter;
import com.yandex.passport.internal.di.AuthClient;
import com.yandex.passport.domik.DomikRouter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TotpViewModelFactory implements Factory<TotpViewModel> {
    private final Provider<AuthClient> authClient;
    private final Provider<ErrorReporter> errorReporter;
    private final Provider<DomikRouter> domikRouter;
    private final Provider<DomikReporter> statefulReporter;

    public TotpViewModelFactory(Provider<AuthClient> authClient, Provider<ErrorReporter> errorReporter,
                                Provider<DomikRouter> domikRouter, Provider<DomikReporter> statefulReporter) {
        this.authClient = authClient;
        this.errorReporter = errorReporter;
        this.domikRouter = domikRouter;
        this.statefulReporter = statefulReporter;
    }

    @Override
    public TotpViewModel get() {
        // Nothing is cached, so each get asks every provider again and returns a new view model.
        return create(authClient.get(), errorReporter.get(), domikRouter.get(), statefulReporter.get());
    }

    /**
     * Lets callers that already hold the dependencies build the view model without providers; the
     * arguments go through unchanged in constructor order.
     */
    public static TotpViewModel create(AuthClient authClient,
                                       ErrorReporter errorReporter,
                                       DomikRouter domikRouter,
                                       DomikReporter statefulReporter) {
        return new TotpViewModel(authClient, errorReporter, domikRouter, statefulReporter);
    }
}
