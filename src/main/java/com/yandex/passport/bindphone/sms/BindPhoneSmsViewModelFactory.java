/*
 * Builds a BindPhoneSmsViewModel for Dagger from providers of the use case, router and reporter.
 */
package com.yandex.passport.bindphone.sms;

import com.yandex.passport.analytics.DomikReporter;
import com.yandex.passport.bindphone.BindPhoneUseCase;
import com.yandex.passport.domik.DomikRouter;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class BindPhoneSmsViewModelFactory implements Factory<BindPhoneSmsViewModel> {
  private final Provider<BindPhoneUseCase> useCaseProvider;
  private final Provider<DomikRouter> routerProvider;
  private final Provider<DomikReporter> statisticsProvider;

  public BindPhoneSmsViewModelFactory(Provider<BindPhoneUseCase> useCaseProvider,
          Provider<DomikRouter> routerProvider, Provider<DomikReporter> statisticsProvider) {
    this.useCaseProvider = useCaseProvider;
    this.routerProvider = routerProvider;
    this.statisticsProvider = statisticsProvider;
  }

  @Override
  public BindPhoneSmsViewModel get() {
    // Pulls each dependency again on every call, so sharing depends on the providers' scopes.
    return newInstance(useCaseProvider.get(), routerProvider.get(), statisticsProvider.get());
  }

  /**
   * Constructor passthrough that get() uses; the reporter becomes the view model's statistics
   * field.
   */
  public static BindPhoneSmsViewModel newInstance(BindPhoneUseCase useCase, DomikRouter router, DomikReporter statistics) {
    return new BindPhoneSmsViewModel(useCase, router, statistics);
  }
}
