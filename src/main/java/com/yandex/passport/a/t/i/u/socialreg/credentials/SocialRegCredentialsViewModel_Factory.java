/*
 * Dagger factory that builds SocialRegCredentialsViewModel from four injected providers. get
 * resolves each provider once per call, in constructor order, and passes the values to the static
 * create, which calls the view model constructor. create can also be called directly with ready
 * values. Each get therefore yields a new view model; whether its dependencies are shared depends
 * on the providers.
 */
package com.yandex.passport.a.t.i.u.socialreg.credentials;

import com.yandex.passport.analytics.DomikReporter;
import com.yandex.passport.internal.di.AuthClient;
import com.yandex.passport.network.client.ApiClientProvider;
import com.yandex.passport.internal.ui.domik.track.SocialRegRouter;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class SocialRegCredentialsViewModel_Factory implements Factory<SocialRegCredentialsViewModel> {
    /**
     * Providers are kept rather than values, so each get fetches dependencies at the time the view
     * model is created, not when the factory is constructed.
     */
    private final Provider<ApiClientProvider> clientChooserProvider;
    private final Provider<AuthClient> loginHelperProvider;
    private final Provider<SocialRegRouter> socialRegRouterProvider;
    private final Provider<DomikReporter> statefulReporterProvider;

    public SocialRegCredentialsViewModel_Factory(Provider<ApiClientProvider> clientChooserProvider,
            Provider<AuthClient> loginHelperProvider, Provider<SocialRegRouter> socialRegRouterProvider,
            Provider<DomikReporter> statefulReporterProvider) {
        this.clientChooserProvider = clientChooserProvider;
        this.loginHelperProvider = loginHelperProvider;
        this.socialRegRouterProvider = socialRegRouterProvider;
        this.statefulReporterProvider = statefulReporterProvider;
    }

    @Override
    public SocialRegCredentialsViewModel get() {
        return create(clientChooserProvider.get(), loginHelperProvider.get(), socialRegRouterProvider.get(),
                statefulReporterProvider.get());
    }

    public static SocialRegCredentialsViewModel create(ApiClientProvider clientChooser,
                                                       AuthClient loginHelper,
                                                       SocialRegRouter socialRegRouter,
                                                       DomikReporter statefulReporter) {
        // Arguments follow the constructor's order, with clientChooser before loginHelper.
        return new SocialRegCredentialsViewModel(clientChooser, loginHelper, socialRegRouter, statefulReporter);
    }
}
