// Stand-in for the Dagger factory of the sign-in SDK's account operations (internal.di.AccountOperations).
package com.yandex.passport.internal.di.module;

import android.content.Context;

import com.yandex.passport.internal.core.accounts.AccountsRepository;
import com.yandex.passport.internal.di.AccountOperations;
import com.yandex.passport.network.client.ApiClientProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PassportModule_ProvideAccountOperationsFactory {
    public static Factory<AccountOperations> create(PassportModule module, Provider<Context> context,
                                                    Provider<ApiClientProvider> clients, Provider<AccountsRepository> accounts) {
        // Ignores the module; a generated Dagger factory would call the module's provides method
        // instead of the constructor.
        return () -> new AccountOperations(context.get(), clients.get(), accounts.get());
    }
}
