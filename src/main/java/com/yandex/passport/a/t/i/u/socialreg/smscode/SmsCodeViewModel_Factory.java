/*
 * Builds an SmsCodeViewModel on demand. The factory keeps one Provider for each constructor
 * argument, and each get reads every provider and builds a new view model through newInstance. The
 * providers are stored in the same order as the constructor parameters. Because all four types
 * differ, a mix-up would not compile.
 */
package com.yandex.passport.a.t.i.u.socialreg.smscode;

import com.yandex.passport.internal.ContextUtils;
import com.yandex.passport.analytics.DomikReporter;
import com.yandex.passport.network.client.ApiClientProvider;
import com.yandex.passport.internal.ui.domik.track.SocialRegRouter;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class SmsCodeViewModel_Factory implements Factory<SmsCodeViewModel> {
    /**
     * Providers are read at each get, not when the factory is created.
     */
    private final Provider<ApiClientProvider> clientChooserProvider;
    private final Provider<SocialRegRouter> socialRegRouterProvider;
    private final Provider<ContextUtils> contextUtilsProvider;
    private final Provider<DomikReporter> statefulReporterProvider;

    public SmsCodeViewModel_Factory(
            Provider<ApiClientProvider> clientChooserProvider,
            Provider<SocialRegRouter> socialRegRouterProvider,
            Provider<ContextUtils> contextUtilsProvider,
            Provider<DomikReporter> statefulReporterProvider) {
        this.clientChooserProvider = clientChooserProvider;
        this.socialRegRouterProvider = socialRegRouterProvider;
        this.contextUtilsProvider = contextUtilsProvider;
        this.statefulReporterProvider = statefulReporterProvider;
    }

    @Override
    public SmsCodeViewModel get() {
        return newInstance(
                clientChooserProvider.get(),
                socialRegRouterProvider.get(),
                contextUtilsProvider.get(),
                statefulReporterProvider.get());
    }

    /**
     * Static, so a caller that already holds the four values can build the view model without
     * providers.
     */
    public static SmsCodeViewModel newInstance(ApiClientProvider clientChooser, SocialRegRouter socialRegRouter,
                                               ContextUtils contextUtils, DomikReporter statefulReporter) {
        return new SmsCodeViewModel(clientChooser, socialRegRouter, contextUtils, statefulReporter);
    }
}
