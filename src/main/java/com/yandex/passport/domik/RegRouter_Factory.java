/*
 * Dagger factory for RegRouter: it holds providers for the common view model and the experiments
 * schema, and each get() asks both providers for an instance and builds a new router from them, so
 * whether those instances are shared is decided by the providers.
 */
package com.yandex.passport.domik;

import com.yandex.passport.internal.ui.domik.CommonViewModel;
import com.yandex.passport.core.experiments.ExperimentsSchema;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RegRouter_Factory implements Factory<RegRouter> {
    public final Provider<CommonViewModel> commonViewModelProvider;
    public final Provider<ExperimentsSchema> experimentsSchemaProvider;

    public RegRouter_Factory(Provider<CommonViewModel> provider, Provider<ExperimentsSchema> provider2) {
        this.commonViewModelProvider = provider;
        this.experimentsSchemaProvider = provider2;
    }

    public static RegRouter_Factory create(Provider<CommonViewModel> provider, Provider<ExperimentsSchema> provider2) {
        return new RegRouter_Factory(provider, provider2);
    }

    @Override
    public RegRouter get() {
        return new RegRouter(this.commonViewModelProvider.get(), this.experimentsSchemaProvider.get());
    }
}
