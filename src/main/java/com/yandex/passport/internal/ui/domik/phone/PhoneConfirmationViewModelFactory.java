package com.yandex.passport.internal.ui.domik.phone;

import com.yandex.passport.analytics.DomikReporter;
import com.yandex.passport.core.experiments.ExperimentsSchema;
import com.yandex.passport.internal.di.AuthClient;
import com.yandex.passport.network.client.ApiClientProvider;
import com.yandex.passport.domik.RegRouter;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Static creator forwarding all five arguments, in order, to the PhoneConfirmationViewModel
 * constructor. The router argument is a RegRouter.
 */
public final class PhoneConfirmationViewModelFactory implements Factory<PhoneConfirmationViewModel> {
    private final Provider<AuthClient> loginHelperProvider;
    private final Provider<ApiClientProvider> clientChooserProvider;
    private final Provider<RegRouter> domikRouterProvider;
    private final Provider<ExperimentsSchema> experimentsSchemaProvider;
    private final Provider<DomikReporter> reporterProvider;

    public PhoneConfirmationViewModelFactory(Provider<AuthClient> loginHelperProvider,
            Provider<ApiClientProvider> clientChooserProvider, Provider<RegRouter> domikRouterProvider,
            Provider<ExperimentsSchema> experimentsSchemaProvider, Provider<DomikReporter> reporterProvider) {
        this.loginHelperProvider = loginHelperProvider;
        this.clientChooserProvider = clientChooserProvider;
        this.domikRouterProvider = domikRouterProvider;
        this.experimentsSchemaProvider = experimentsSchemaProvider;
        this.reporterProvider = reporterProvider;
    }

    @Override
    public PhoneConfirmationViewModel get() {
        return create(loginHelperProvider.get(), clientChooserProvider.get(), domikRouterProvider.get(),
                experimentsSchemaProvider.get(), reporterProvider.get());
    }

    public static PhoneConfirmationViewModel create(
            AuthClient loginHelper,
            ApiClientProvider clientChooser,
            RegRouter domikRouter,
            ExperimentsSchema experimentsSchema,
            DomikReporter reporter
    ) {
        return new PhoneConfirmationViewModel(loginHelper, clientChooser, domikRouter, experimentsSchema, reporter);
    }
}
