// Stand-in for the Dagger factory of the sign-in SDK's environment: the stand-in has no per-device
// or per-session environment, so it is the default one.
package com.yandex.passport.internal.di.module;

import com.yandex.passport.core.Environment;

import dagger.internal.Factory;

public final class PassportModule_ProvideEnvironmentFactory {
    public static Factory<Environment> create(PassportModule module, Object sessionStore, Object deviceInfo) {
        return () -> Environment.DEFAULT;
    }
}
