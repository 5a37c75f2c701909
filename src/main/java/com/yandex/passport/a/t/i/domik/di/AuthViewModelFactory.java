/*
 * Builds a LoginRouter on each get() call by reading a CommonViewModel, a DomikRouter and an
 * ExperimentsSchema from their providers and handing them to DomikModule.createLoginRouter. The
 * constructor and the static create method only store the module and providers, so no provider is
 * read until get() runs.
 */
package com.yandex.passport.a.t.i.domik.di;

import com.yandex.passport.core.experiments.ExperimentsSchema;
import com.yandex.passport.internal.ui.domik.CommonViewModel;
import com.yandex.passport.domik.DomikRouter;
import com.yandex.passport.core.ui.domik.lite.LoginRouter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AuthViewModelFactory implements Factory<LoginRouter> {
  public final DomikModule module;

  public final Provider<CommonViewModel> commonViewModelProvider;

  public final Provider<DomikRouter> domikRouterProvider;

  public final Provider<ExperimentsSchema> experimentsSchemaProvider;

  public AuthViewModelFactory(
      DomikModule module,
      Provider<CommonViewModel> commonViewModelProvider,
      Provider<DomikRouter> domikRouterProvider,
      Provider<ExperimentsSchema> experimentsSchemaProvider) {
    this.module = module;
    this.commonViewModelProvider = commonViewModelProvider;
    this.domikRouterProvider = domikRouterProvider;
    this.experimentsSchemaProvider = experimentsSchemaProvider;
  }

  @Override
  public LoginRouter get() {
    // Providers are read in the order createLoginRouter takes its arguments, once per call. A null
    // result from the module becomes a NullPointerException carrying the message below instead of
    // reaching the injection site.
    return Preconditions.checkNotNull(
        module.createLoginRouter(
            commonViewModelProvider.get(),
            domikRouterProvider.get(),
            experimentsSchemaProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static AuthViewModelFactory create(
      DomikModule module,
      Provider<CommonViewModel> commonViewModelProvider,
      Provider<DomikRouter> domikRouterProvider,
      Provider<ExperimentsSchema> experimentsSchemaProvider) {
    return new AuthViewModelFactory(
        module, commonViewModelProvider, domikRouterProvider, experimentsSchemaProvider);
  }
}
