/*
 * Dagger factory that builds a PersonalInfoViewModel from five providers. get pulls one value from
 * each provider on every call and passes them to the static create, so each call yields a new view
 * model. create can also be called directly with ready values.
 */
package com.yandex.passport.ui.personalinfo;

import com.yandex.passport.analytics.DomikReporter;
import com.yandex.passport.internal.di.AuthClient;
import com.yandex.passport.network.client.ApiClientProvider;
import com.yandex.passport.domik.DomikRouter;
import com.yandex.passport.domik.RegRouter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PersonalInfoViewModelFactory implements Factory<PersonalInfoViewModel> {
    private final Provider<AuthClient> authClient;
    private final Provider<ApiClientProvider> apiClientProvider;
    private final Provider<DomikRouter> domikRouter;
    private final Provider<RegRouter> suggestionRouter;
    private final Provider<DomikReporter> reporter;

    public PersonalInfoViewModelFactory(Provider<AuthClient> authClient, Provider<ApiClientProvider> apiClientProvider,
                                        Provider<DomikRouter> domikRouter, Provider<RegRouter> suggestionRouter,
                                        Provider<DomikReporter> reporter) {
        this.authClient = authClient;
        this.apiClientProvider = apiClientProvider;
        this.domikRouter = domikRouter;
        this.suggestionRouter = suggestionRouter;
        this.reporter = reporter;
    }

    @Override
    public PersonalInfoViewModel get() {
        // Argument order must match the constructor: the RegRouter held as suggestionRouter goes
        // fourth, before the reporter.
        return create(authClient.get(), apiClientProvider.get(), domikRouter.get(), suggestionRouter.get(), reporter.get());
    }

    public static PersonalInfoViewModel create(AuthClient authClient,
                                               ApiClientProvider apiClientProvider,
                                               DomikRouter domikRouter,
                                               RegRouter suggestionRouter,
                                               DomikReporter reporter) {
        // No instance is cached; every call constructs a fresh view model.
        return new PersonalInfoViewModel(authClient, apiClientProvider, domikRouter, suggestionRouter, reporter);
    }
}
