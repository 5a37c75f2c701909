// Stand-in for the sign-in SDK's account store: the Android AccountManager accounts of the stand-in
// client (core.client.PassportApiClient), read afresh for each snapshot.
package com.yandex.passport.internal.core.accounts;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;

import com.yandex.passport.core.client.PassportApiClient;
import com.yandex.passport.internal.AccountsSnapshot;
import com.yandex.passport.internal.MasterAccount;
import com.yandex.passport.internal.Uid;
import com.yandex.passport.internal.XToken;

import java.util.ArrayList;
import java.util.List;

public class AccountsRepository {
    private final AccountManager accountManager;

    public AccountsRepository(Context context) {
        accountManager = AccountManager.get(context);
    }

    public AccountsSnapshot getSnapshot() {
        List<MasterAccount> accounts = new ArrayList<>();
        for (Account account : accountManager.getAccountsByType(PassportApiClient.ACCOUNT_TYPE)) {
            Uid uid = Uid.Companion.from(accountManager.getUserData(account, PassportApiClient.KEY_UID));
            String token = accountManager.peekAuthToken(account, PassportApiClient.TOKEN_TYPE);
            accounts.add(new MasterAccount(uid, account.name, XToken.Factory.create(token)));
        }
        return new AccountsSnapshot(accounts);
    }
}
