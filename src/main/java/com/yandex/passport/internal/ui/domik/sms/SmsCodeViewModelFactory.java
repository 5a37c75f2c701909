/*
 * Dagger factory for SmsCodeViewModel. It holds one Provider per constructor dependency, and on
 * each get() it pulls a value from every provider and passes them to create, which calls the
 * constructor. The static create also lets callers build the view model directly, without
 * providers.
 */
package com.yandex.passport.internal.ui.domik.sms;

import com.yandex.passport.analytics.DomikReporter;
import com.yandex.passport.analytics.ErrorReporter;
import com.yandex.passport.internal.di.AuthClient;
import com.yandex.passport.core.experiments.ExperimentsSchema;
import com.yandex.passport.network.client.ApiClientProvider;
import com.yandex.passport.domik.DomikRouter;
import com.yandex.passport.domik.RegRouter;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class SmsCodeViewModelFactory implements Factory<SmsCodeViewModel> {
    /**
     * Providers are stored rather than resolved, so every dependency is looked up again on each
     * get() call.
     */
    private final Provider<AuthClient> authClientProvider;
    private final Provider<ErrorReporter> errorReporterProvider;
    private final Provider<ApiClientProvider> apiClientProviderProvider;
    private final Provider<DomikRouter> routerProvider;
    private final Provider<RegRouter> regRouterProvider;
    private final Provider<ExperimentsSchema> experimentsSchemaProvider;
    private final Provider<DomikReporter> analyticsHelperProvider;

    public SmsCodeViewModelFactory(Provider<AuthClient> authClientProvider,
            Provider<ErrorReporter> errorReporterProvider,
            Provider<ApiClientProvider> apiClientProviderProvider, Provider<DomikRouter> routerProvider,
            Provider<RegRouter> regRouterProvider, Provider<ExperimentsSchema> experimentsSchemaProvider,
            Provider<DomikReporter> analyticsHelperProvider) {
        this.authClientProvider = authClientProvider;
        this.errorReporterProvider = errorReporterProvider;
        this.apiClientProviderProvider = apiClientProviderProvider;
        this.routerProvider = routerProvider;
        this.regRouterProvider = regRouterProvider;
        this.experimentsSchemaProvider = experimentsSchemaProvider;
        this.analyticsHelperProvider = analyticsHelperProvider;
    }

    @Override
    public SmsCodeViewModel get() {
        // Each call returns a new view model. The argument order must match create, where the
        // value from routerProvider fills the DomikRouter slot.
        return create(authClientProvider.get(), errorReporterProvider.get(), apiClientProviderProvider.get(),
                routerProvider.get(), regRouterProvider.get(), experimentsSchemaProvider.get(),
                analyticsHelperProvider.get());
    }

    /**
     * The parameters map one to one onto the SmsCodeViewModel constructor, in the same order.
     */
    public static SmsCodeViewModel create(AuthClient authClient, ErrorReporter errorReporter, ApiClientProvider apiClientProvider, DomikRouter router, RegRouter regRouter, ExperimentsSchema experimentsSchema, DomikReporter analyticsHelper) {
        return new SmsCodeViewModel(authClient, errorReporter, apiClientProvider, router, regRouter, experimentsSchema, analyticsHelper);
    }
}
