// Stand-in for the sign-in SDK's account choice for automatic sign-in: the first account that has
// a master token (whatever the mode). updateAccounts keeps the list it is given.
package com.yandex.passport.internal.selection;

import com.yandex.passport.internal.Account2;

import java.util.ArrayList;
import java.util.List;

public class AccountSelector {
    public final List<Account2> accounts = new ArrayList<>();

    public void updateAccounts(List<Account2> accounts) {
        this.accounts.clear();
        this.accounts.addAll(accounts);
    }

    /** Null when none has a token. */
    public Account2 selectForAutoLogin(String mode, List<Account2> candidates) {
        for (Account2 account : candidates) {
            if (account.getMasterToken().getValue() != null) {
                return account;
            }
        }
        return null;
    }
}
