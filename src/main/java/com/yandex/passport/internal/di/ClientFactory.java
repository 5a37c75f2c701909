/*
 * Dagger factory that builds a new Client on each get() from a SubscriptionDbHelper provider and a
 * Helper provider, read only at that time.
 */
package com.yandex.passport.internal.di;

import com.yandex.passport.internal.Helper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ClientFactory implements Factory<Client> {
    public final Provider<com.yandex.passport.database.SubscriptionDbHelper> clientProvider;

    public final Provider<Helper> helperProvider;

    public ClientFactory(Provider<com.yandex.passport.database.SubscriptionDbHelper> clientProvider, Provider<Helper> helperProvider) {
        this.clientProvider = clientProvider;
        this.helperProvider = helperProvider;
    }

    public static ClientFactory create(Provider<com.yandex.passport.database.SubscriptionDbHelper> clientProvider, Provider<Helper> helperProvider) {
        return new ClientFactory(clientProvider, helperProvider);
    }

    @Override
    public Client get() {
        // Provider values are passed in the order the Client constructor takes them: database
        // helper first, then Helper.
        return new Client(clientProvider.get(), helperProvider.get());
    }
}
