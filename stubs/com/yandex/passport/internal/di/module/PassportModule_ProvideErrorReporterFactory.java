// Stand-in for the Dagger factory of the sign-in SDK's error reporter.
package com.yandex.passport.internal.di.module;

import com.yandex.passport.analytics.ErrorReporter;
import com.yandex.passport.internal.analytics.AnalyticsTracker;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PassportModule_ProvideErrorReporterFactory {
    public static Factory<ErrorReporter> create(PassportModule module, Provider<AnalyticsTracker> tracker) {
        return () -> new ErrorReporter(tracker.get());
    }
}
