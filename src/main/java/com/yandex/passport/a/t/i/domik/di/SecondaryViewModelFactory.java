/*
 * Builds a SocialRegRouter on each get() call by reading the CommonViewModel, ExperimentsSchema
 * and DomikRouter providers and delegating to DomikModule.createViewModel. The constructor and the
 * static create method only store references. Each get() reads all three providers again and
 * yields a new SocialRegRouter.
 */
package com.yandex.passport.a.t.i.domik.di;

import com.yandex.passport.core.experiments.ExperimentsSchema;
import com.yandex.passport.internal.ui.domik.CommonViewModel;
import com.yandex.passport.domik.DomikRouter;
import com.yandex.passport.internal.ui.domik.track.SocialRegRouter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SecondaryViewModelFactory implements Factory<SocialRegRouter> {
  public final DomikModule module;

  public final Provider<CommonViewModel> commonViewModelProvider;

  public final Provider<ExperimentsSchema> experimentsSchemaProvider;

  public final Provider<DomikRouter> domikRouterProvider;

  public SecondaryViewModelFactory(
      DomikModule module,
      Provider<CommonViewModel> commonViewModelProvider,
      Provider<ExperimentsSchema> experimentsSchemaProvider,
      Provider<DomikRouter> domikRouterProvider) {
    this.module = module;
    this.commonViewModelProvider = commonViewModelProvider;
    this.experimentsSchemaProvider = experimentsSchemaProvider;
    this.domikRouterProvider = domikRouterProvider;
  }

  @Override
  public SocialRegRouter get() {
    // The argument order follows createViewModel, which is view model, experiments, router, unlike
    // the LoginRouter builder. The null check turns a null result into a NullPointerException with
    // the message below.
    return Preconditions.checkNotNull(
        module.createViewModel(
            commonViewModelProvider.get(),
            experimentsSchemaProvider.get(),
            domikRouterProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point mirroring the constructor's argument order.
   */
  public static SecondaryViewModelFactory create(
      DomikModule module,
      Provider<CommonViewModel> commonViewModelProvider,
      Provider<ExperimentsSchema> experimentsSchemaProvider,
      Provider<DomikRouter> domikRouterProvider) {
    return new SecondaryViewModelFactory(
        module, commonViewModelProvider, experimentsSchemaProvider, domikRouterProvider);
  }
}
