// Stand-in for the Dagger factory of the sign-in SDK's accounts manager.
package com.yandex.passport.internal.di.module;

import com.yandex.passport.internal.routing.AccountsManager;

import dagger.internal.Factory;

public final class PassportModule_ProvideAccountsManagerFactory {
    public static Factory<AccountsManager> create(PassportModule module, Object... dependencies) {
        return AccountsManager::new;
    }
}
