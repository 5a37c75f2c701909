// Stand-in for the Dagger factory of the sign-in SDK's login screen reporter.
package com.yandex.passport.internal.di.module;

import com.yandex.passport.analytics.DomikReporter;
import com.yandex.passport.internal.analytics.AnalyticsTracker;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PassportModule_ProvideDomikReporterFactory {
    public static Factory<DomikReporter> create(PassportModule module, Provider<AnalyticsTracker> tracker) {
        return () -> new DomikReporter(tracker.get());
    }
}
