// Stand-in for the Dagger factory of the sign-in SDK's logger factory: the graph is wired with it; the
// stand-in's logger factory holds nothing, so its plain constructor makes it.
package com.yandex.passport.internal.di.module;

import com.yandex.passport.internal.LoggerFactory;
import dagger.internal.Factory;

public final class PassportModule_ProvideLoggerFactoryFactory {
    public static Factory<LoggerFactory> create(Object... dependencies) {
        return LoggerFactory::new;
    }
}
