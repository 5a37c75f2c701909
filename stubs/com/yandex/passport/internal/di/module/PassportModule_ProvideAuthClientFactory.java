// Stand-in for the Dagger factory of the sign-in SDK's sign-in client (internal.di.AuthClient).
package com.yandex.passport.internal.di.module;

import com.yandex.passport.database.SubscriptionDbHelper;
import com.yandex.passport.internal.core.accounts.AccountsRepository;
import com.yandex.passport.internal.di.AuthClient;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PassportModule_ProvideAuthClientFactory {
    public static Factory<AuthClient> create(PassportModule module, Object clients, Object sessionManager,
                                             Object properties, Provider<SubscriptionDbHelper> database, Object errorReporter) {
        // Asks the database provider twice and builds the repository with new, ignoring the other
        // arguments; a generated Dagger factory passes every provider's value to the module.
        return () -> new AuthClient(database.get().context, new AccountsRepository(database.get().context));
    }
}
