// Stand-in for the Dagger factory of the sign-in SDK's analytics tracker.
package com.yandex.passport.internal.di.module;

import com.yandex.passport.internal.analytics.AnalyticsTracker;

import dagger.internal.Factory;

public final class PassportModule_ProvideAnalyticsTrackerFactory {
    public static Factory<AnalyticsTracker> create(PassportModule module, Object... dependencies) {
        return AnalyticsTracker::new;
    }
}
