// Stand-in for the Dagger factory of the sign-in SDK's client token repository.
package com.yandex.passport.internal.di.module;

import com.yandex.passport.analytics.TokenCallback;
import com.yandex.passport.database.SubscriptionDbHelper;
import com.yandex.passport.database.TokenDatabase;
import com.yandex.passport.internal.core.accounts.ErrorHandler;
import com.yandex.passport.network.client.ApiClientProvider;
import com.yandex.passport.token.repository.TokenRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PassportModule_ProvideTokenRepositoryFactory {
    public static Factory<TokenRepository> create(PassportModule module, Provider<SubscriptionDbHelper> database,
                                                  Provider<TokenDatabase> legacy, Provider<ApiClientProvider> clients,
                                                  Provider<ErrorHandler> errorHandler, Provider<TokenCallback> params) {
        // The module is ignored and the constructor called directly, unlike a Dagger-generated
        // factory, which calls the module's provide method.
        return () -> new TokenRepository(database.get(), legacy.get(), clients.get(), errorHandler.get(), params.get());
    }
}
