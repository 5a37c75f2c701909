// Stand-in for the Dagger factory of the sign-in SDK's phone binding (bindphone.BindPhoneUseCase).
package com.yandex.passport.internal.di.module;

import com.yandex.passport.bindphone.BindPhoneUseCase;
import com.yandex.passport.internal.core.accounts.AccountsRepository;
import com.yandex.passport.internal.core.accounts.ErrorHandler;
import com.yandex.passport.network.client.ApiClientProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PassportModule_ProvideBindPhoneHelperFactory {
    public static Factory<BindPhoneUseCase> create(PassportModule module, Provider<ApiClientProvider> clients,
                                                   Provider<AccountsRepository> accounts, Provider<ErrorHandler> errorHandler) {
        // Ignores the module, whose provides method a generated Dagger factory would call with
        // these three values.
        return () -> new BindPhoneUseCase(clients.get(), accounts.get(), errorHandler.get());
    }
}
