// Stand-in for the Dagger factory of the sign-in SDK's account sharing switch (internal.routing.LoginRouter).
package com.yandex.passport.internal.di.module;

import com.yandex.passport.internal.PassportProperties;
import com.yandex.passport.internal.routing.LoginRouter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PassportModule_ProvideLoginRouterFactory {
    public static Factory<LoginRouter> create(PassportModule module, Provider<PassportProperties> properties, Object environment) {
        return () -> new LoginRouter(properties.get());
    }
}
