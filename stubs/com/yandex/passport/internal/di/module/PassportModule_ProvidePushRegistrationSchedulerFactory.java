// Stand-in for the Dagger factory of the sign-in SDK's push registration scheduler.
package com.yandex.passport.internal.di.module;

import android.content.Context;

import com.yandex.passport.internal.PassportProperties;
import com.yandex.passport.push.PushRegistrationScheduler;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PassportModule_ProvidePushRegistrationSchedulerFactory {
    public static Factory<PushRegistrationScheduler> create(PassportModule module, Provider<Context> context,
                                                            Provider<PassportProperties> properties) {
        // Ignores the module, whose provides method a generated Dagger factory would call with
        // both values.
        return () -> new PushRegistrationScheduler(context.get(), properties.get());
    }
}
