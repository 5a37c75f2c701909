/*
 * Dagger factory that builds AccountOperations from providers for the context, the ApiClient
 * provider and the accounts repository. It holds only the providers and asks them for values at
 * get() time.
 */
package com.yandex.passport.internal.di;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BackendFactory implements Factory<AccountOperations> {
    public final Provider<Context> contextProvider;

    public final Provider<com.yandex.passport.network.client.ApiClientProvider> clientChooserProvider;

    public final Provider<com.yandex.passport.internal.core.accounts.AccountsRepository> accountsRetrieverProvider;

    /**
     * Providers are stored without being called, so no dependency is created when the factory is
     * built.
     */
    public BackendFactory(Provider<Context> contextProvider, Provider<com.yandex.passport.network.client.ApiClientProvider> clientChooserProvider, Provider<com.yandex.passport.internal.core.accounts.AccountsRepository> accountsRetrieverProvider) {
        this.contextProvider = contextProvider;
        this.clientChooserProvider = clientChooserProvider;
        this.accountsRetrieverProvider = accountsRetrieverProvider;
    }

    /**
     * Static entry point that does the same as the constructor.
     */
    public static BackendFactory create(Provider<Context> contextProvider, Provider<com.yandex.passport.network.client.ApiClientProvider> clientChooserProvider, Provider<com.yandex.passport.internal.core.accounts.AccountsRepository> accountsRetrieverProvider) {
        return new BackendFactory(contextProvider, clientChooserProvider, accountsRetrieverProvider);
    }

    @Override
    public AccountOperations get() {
        // Each call builds a new AccountOperations and asks every provider again; nothing is
        // cached here.
        return new AccountOperations(contextProvider.get(), clientChooserProvider.get(), accountsRetrieverProvider.get());
    }
}
