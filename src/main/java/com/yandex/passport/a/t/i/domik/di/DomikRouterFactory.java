/*
 * Builds a DomikRouter on each get() call by reading six providers and passing their values to
 * DomikModule.createDomikRouter, which adds the module's own account list. The constructor and the
 * static create method only store references, so no provider is touched until get() runs. Because
 * the module method constructs a new router each time, every get() call yields a separate
 * DomikRouter.
 */
package com.yandex.passport.a.t.i.domik.di;

import com.yandex.passport.login.LoginProperties;
import com.yandex.passport.core.experiments.ExperimentsSchema;
import com.yandex.passport.internal.ui.domik.AuthRouter;
import com.yandex.passport.internal.ui.domik.CommonViewModel;
import com.yandex.passport.domik.DomikRouter;
import com.yandex.passport.analytics.DomikReporter;
import com.yandex.passport.analytics.ErrorReporter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DomikRouterFactory implements Factory<DomikRouter> {
  public final DomikModule module;

  public final Provider<CommonViewModel> commonViewModelProvider;

  public final Provider<ExperimentsSchema> experimentsSchemaProvider;

  public final Provider<LoginProperties> loginPropertiesProvider;

  public final Provider<DomikReporter> statefulReporterProvider;

  public final Provider<ErrorReporter> eventReporterProvider;

  public final Provider<AuthRouter> authRouterProvider;

  /**
   * The module is kept with the providers because get() needs it both to build the router and to
   * supply the account list.
   */
  public DomikRouterFactory(
      DomikModule module,
      Provider<CommonViewModel> commonViewModelProvider,
      Provider<ExperimentsSchema> experimentsSchemaProvider,
      Provider<LoginProperties> loginPropertiesProvider,
      Provider<DomikReporter> statefulReporterProvider,
      Provider<ErrorReporter> eventReporterProvider,
      Provider<AuthRouter> authRouterProvider) {
    this.module = module;
    this.commonViewModelProvider = commonViewModelProvider;
    this.experimentsSchemaProvider = experimentsSchemaProvider;
    this.loginPropertiesProvider = loginPropertiesProvider;
    this.statefulReporterProvider = statefulReporterProvider;
    this.eventReporterProvider = eventReporterProvider;
    this.authRouterProvider = authRouterProvider;
  }

  @Override
  public DomikRouter get() {
    // Each provider is read once per call, in createDomikRouter's parameter order. All six types
    // differ, so a misordered argument fails to compile, and a null router raises a
    // NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.createDomikRouter(
            commonViewModelProvider.get(),
            experimentsSchemaProvider.get(),
            loginPropertiesProvider.get(),
            statefulReporterProvider.get(),
            eventReporterProvider.get(),
            authRouterProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point taking the same arguments in the same order as the constructor and doing
   * nothing beyond it.
   */
  public static DomikRouterFactory create(
      DomikModule module,
      Provider<CommonViewModel> commonViewModelProvider,
      Provider<ExperimentsSchema> experimentsSchemaProvider,
      Provider<LoginProperties> loginPropertiesProvider,
      Provider<DomikReporter> statefulReporterProvider,
      Provider<ErrorReporter> eventReporterProvider,
      Provider<AuthRouter> authRouterProvider) {
    return new DomikRouterFactory(
        module,
        commonViewModelProvider,
        experimentsSchemaProvider,
        loginPropertiesProvider,
        statefulReporterProvider,
        eventReporterProvider,
        authRouterProvider);
  }
}
