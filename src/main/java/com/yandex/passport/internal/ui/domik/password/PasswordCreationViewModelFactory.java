package com.yandex.passport.internal.ui.domik.password;

import com.yandex.passport.analytics.DomikReporter;
import com.yandex.passport.internal.di.AuthClient;
import com.yandex.passport.network.client.ApiClientProvider;
import com.yandex.passport.domik.DomikRouter;

import d.b.e_2;

/**
 * Static creator that passes its four arguments unchanged, and in the same order, to the
 * PasswordCreationViewModel constructor.
 */
public final class PasswordCreationViewModelFactory implements e_2<PasswordCreationViewModel> {
    public static PasswordCreationViewModel create(
            AuthClient loginHelper,
            ApiClientProvider clientChooser,
            DomikRouter router,
            DomikReporter reporter
    ) {
        return new PasswordCreationViewModel(loginHelper, clientChooser, router, reporter);
    }
}
