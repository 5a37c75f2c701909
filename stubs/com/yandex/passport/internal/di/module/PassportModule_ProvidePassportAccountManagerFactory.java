// Stand-in for the Dagger factory of the sign-in SDK's account manager (accountmanager.
// PassportAccountManagerImpl), made of the graph's parts and the stand-in's own parts for the rest.
package com.yandex.passport.internal.di.module;

import com.yandex.passport.accountmanager.PassportAccountManagerImpl;
import com.yandex.passport.analytics.ErrorReporter;
import com.yandex.passport.database.AccountStorage;
import com.yandex.passport.internal.PassportProperties;
import com.yandex.passport.internal.core.accounts.AccountCache;
import com.yandex.passport.internal.core.accounts.AccountsRepository;
import com.yandex.passport.internal.core.accounts.ErrorHandler;
import com.yandex.passport.internal.core.linkage.AccountComparer;
import com.yandex.passport.internal.core.linkage.AccountMerger;
import com.yandex.passport.internal.core.linkage.MasterAccountFinder;
import com.yandex.passport.internal.debug.DebugInfoProvider;
import com.yandex.passport.internal.di.AccountOperations;
import com.yandex.passport.internal.di.AuthClient;
import com.yandex.passport.internal.experiments.ExperimentOverrides;
import com.yandex.passport.internal.helpers.AccountManagement;
import com.yandex.passport.internal.helpers.LoginUriHandler;
import com.yandex.passport.internal.push.PushHandler;
import com.yandex.passport.internal.selection.AccountSelector;
import com.yandex.passport.network.client.ApiClientProvider;
import com.yandex.passport.push.PushRegistrationScheduler;
import com.yandex.passport.token.repository.StorageCleaner;
import com.yandex.passport.token.repository.TokenRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PassportModule_ProvidePassportAccountManagerFactory {
    @SuppressWarnings("unchecked")
    public static Factory<PassportAccountManagerImpl> create(PassportModule module, Provider<?>... d) {
        // Only d[0]–d[5], d[7]–d[9], d[11] and d[18] are read; the other ten arguments are built
        // here with new, so the graph's providers at those positions are ignored. A generated
        // Dagger factory instead takes every dependency from a provider. The one repository from
        // d[1] is shared with MasterAccountFinder and DebugInfoProvider.
        return () -> {
            AccountsRepository accounts = (AccountsRepository) d[1].get();
            return new PassportAccountManagerImpl((AccountStorage) d[0].get(), accounts, (ErrorHandler) d[2].get(),
                    (ApiClientProvider) d[3].get(), (PassportProperties) d[4].get(), (AuthClient) d[5].get(),
                    new AccountSelector(), (ErrorReporter) d[7].get(), (TokenRepository) d[8].get(),
                    (StorageCleaner) d[9].get(), new PushHandler(), (PushRegistrationScheduler) d[11].get(),
                    new MasterAccountFinder(accounts), new AccountMerger(), new DebugInfoProvider(accounts),
                    new AccountCache(), new AccountManagement(), new AccountComparer(), (AccountOperations) d[18].get(),
                    new LoginUriHandler(), new ExperimentOverrides());
        };
    }
}
