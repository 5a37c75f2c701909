package com.yandex.passport.internal.ui.domik.password;

import com.yandex.passport.analytics.DomikReporter;
import com.yandex.passport.internal.di.AuthClient;
import com.yandex.passport.network.client.ApiClientProvider;
import com.yandex.passport.domik.DomikRouter;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Static creator that passes its four arguments unchanged, and in the same order, to the
 * PasswordCreationViewModel constructor.
 */
public final class PasswordCreationViewModelFactory implements Factory<PasswordCreationViewModel> {
    private final Provider<AuthClient> loginHelperProvider;
    private final Provider<ApiClientProvider> clientChooserProvider;
    private final Provider<DomikRouter> routerProvider;
    private final Provider<DomikReporter> reporterProvider;

    public PasswordCreationViewModelFactory(Provider<AuthClient> loginHelperProvider,
            Provider<ApiClientProvider> clientChooserProvider, Provider<DomikRouter> routerProvider,
            Provider<DomikReporter> reporterProvider) {
        this.loginHelperProvider = loginHelperProvider;
        this.clientChooserProvider = clientChooserProvider;
        this.routerProvider = routerProvider;
        this.reporterProvider = reporterProvider;
    }

    @Override
    public PasswordCreationViewModel get() {
        return create(loginHelperProvider.get(), clientChooserProvider.get(), routerProvider.get(),
                reporterProvider.get());
    }

    public static PasswordCreationViewModel create(
            AuthClient loginHelper,
            ApiClientProvider clientChooser,
            DomikRouter router,
            DomikReporter reporter
    ) {
        return new PasswordCreationViewModel(loginHelper, clientChooser, router, reporter);
    }
}
