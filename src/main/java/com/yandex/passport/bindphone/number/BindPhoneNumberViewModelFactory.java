/*
 * Builds a BindPhoneNumberViewModel for Dagger from providers of the use case, router and
 * reporter.
 */
package com.yandex.passport.bindphone.number;

import com.yandex.passport.analytics.DomikReporter;
import com.yandex.passport.bindphone.BindPhoneUseCase;
import com.yandex.passport.domik.DomikRouter;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class BindPhoneNumberViewModelFactory implements Factory<BindPhoneNumberViewModel> {
  private final Provider<BindPhoneUseCase> useCaseProvider;
  private final Provider<DomikRouter> routerProvider;
  private final Provider<DomikReporter> analyticsProvider;

  public BindPhoneNumberViewModelFactory(Provider<BindPhoneUseCase> useCaseProvider,
          Provider<DomikRouter> routerProvider, Provider<DomikReporter> analyticsProvider) {
    this.useCaseProvider = useCaseProvider;
    this.routerProvider = routerProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public BindPhoneNumberViewModel get() {
    // Each call pulls from every provider again, so whether instances are shared depends on the
    // providers' scopes.
    return newInstance(useCaseProvider.get(), routerProvider.get(), analyticsProvider.get());
  }

  /**
   * Static path for callers that already hold the dependencies; get() delegates to it.
   */
  public static BindPhoneNumberViewModel newInstance(BindPhoneUseCase BindPhoneUseCase, DomikRouter router, DomikReporter analytics) {
    return new BindPhoneNumberViewModel(BindPhoneUseCase, router, analytics);
  }
}
