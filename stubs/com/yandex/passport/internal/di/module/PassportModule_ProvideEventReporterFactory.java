// Stand-in for the Dagger factory of the sign-in SDK's event reporter.
package com.yandex.passport.internal.di.module;

import com.yandex.passport.analytics.EventReporter;

import dagger.internal.Factory;

public final class PassportModule_ProvideEventReporterFactory {
    public static Factory<EventReporter> create(PassportModule module, Object... dependencies) {
        return EventReporter::new;
    }
}
