package com.yandex.passport.domik.totp;

import com.yandex.passport.analytics.DomikReporter;
import com.yandex.passport.analytics.ErrorReporter;
import com.yandex.passport.internal.di.AuthClient;
import com.yandex.passport.domik.DomikRouter;

import d.b.e_2;

/**
 * Builds TotpViewModel from the same four dependencies, in the same order as its constructor.
 */
public final class TotpViewModelFactory implements e_2<TotpViewModel> {

    public static TotpViewModel create(AuthClient authClient,
                                       ErrorReporter errorReporter,
                                       DomikRouter domikRouter,
                                       DomikReporter statefulReporter) {
        return new TotpViewModel(authClient, errorReporter, domikRouter, statefulReporter);
    }
}
