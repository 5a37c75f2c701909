// Stand-in for the sign-in SDK's account updater, over the stand-in client's AccountManager
// accounts (core.client.PassportApiClient): an account whose master token the backend rejected
// loses its token, a removed account leaves AccountManager, stashed values go to its user data.
// The stand-in has no backend to refresh account info from and links no accounts, so updateAccount
// and unlinkAccount change nothing.
package com.yandex.passport.internal.core.accounts;

import android.accounts.AccountManager;
import android.content.Context;

import com.yandex.passport.core.client.PassportApiClient;
import com.yandex.passport.internal.Account;
import com.yandex.passport.internal.Account2;

import java.util.List;

public class ErrorHandler {
    public static final String STASH_PREFIX = "stash:";

    private final AccountManager accountManager;

    public ErrorHandler(Context context) {
        accountManager = AccountManager.get(context);
    }

    private static android.accounts.Account systemAccount(Account2 account) {
        return new android.accounts.Account(account.getSystemAccount(), PassportApiClient.ACCOUNT_TYPE);
    }

    public void markNotAuthorized(Account account) {
        if (account.getMasterToken().getValue() != null) {
            accountManager.invalidateAuthToken(PassportApiClient.ACCOUNT_TYPE, account.getMasterToken().getValue());
        }
    }

    public void removeAccount(Account2 account) {
        accountManager.removeAccountExplicitly(systemAccount(account));
    }

    public void updateAccount(Account2 account, String masterToken) {
    }

    public void unlinkAccount(Account2 account) {
    }

    public void stashValue(Account2 account, String namespace, String value) {
        accountManager.setUserData(systemAccount(account), STASH_PREFIX + namespace, value);
    }

    public void stashValues(List<Account2> accounts, String namespace, String value) {
        for (Account2 account : accounts) {
            stashValue(account, namespace, value);
        }
    }
}
