// Stand-in for the sign-in SDK's account loading for a login: on a background thread it reads the
// stored accounts and hands them, with those the login properties' filter keeps, to the callback.
package com.yandex.passport.internal.interaction;

import com.yandex.passport.core.async.Task;
import com.yandex.passport.core.interaction.Interaction;
import com.yandex.passport.internal.Account2;
import com.yandex.passport.internal.AccountsSnapshot;
import com.yandex.passport.login.LoginProperties;
import com.yandex.passport.internal.core.accounts.AccountsRepository;

import java.util.List;

public class AccountsLoader extends Interaction {
    private final AccountsRepository accountsRepository;
    private final Callback callback;

    public AccountsLoader(AccountsRepository accountsRepository, Callback callback) {
        this.accountsRepository = accountsRepository;
        this.callback = callback;
    }

    public void load(LoginProperties properties) {
        loadingLiveData.postValue(true);
        cancellables.add(Task.executeAsync(() -> {
            AccountsSnapshot snapshot = accountsRepository.getSnapshot();
            List<Account2> accounts = properties.getFilter().filter(snapshot.getAccounts());
            callback.onAccountsLoaded(snapshot, accounts, properties);
            loadingLiveData.postValue(false);
        }));
    }

    public interface Callback {
        void onAccountsLoaded(AccountsSnapshot snapshot, List relevantAccounts, LoginProperties properties);
    }
}
