// Stand-in for the Dagger factory of the sign-in SDK's account store: the preferences are migrated
// (PreferencesMigrator) before the store is first handed out.
package com.yandex.passport.internal.di.module;

import com.yandex.passport.internal.core.accounts.AccountsRepository;
import com.yandex.passport.internal.di.PreferencesMigrator;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PassportModule_ProvideAccountsRepositoryFactory {
    public static Factory<AccountsRepository> create(PassportModule module, Object tokenStore,
                                                     Provider<PreferencesMigrator> migrator) {
        return () -> {
            PreferencesMigrator preferencesMigrator = migrator.get();
            preferencesMigrator.migrate();
            return new AccountsRepository(preferencesMigrator.context);
        };
    }
}
