// Stand-in for the sign-in SDK's accounts as read at one moment, found by uid or by login name.
package com.yandex.passport.internal;

import java.util.Collections;
import java.util.List;

public class AccountsSnapshot {
    private final List<MasterAccount> accounts;

    public AccountsSnapshot(List<MasterAccount> accounts) {
        this.accounts = accounts;
    }

    public List<Account2> getAccounts() {
        return Collections.unmodifiableList(accounts);
    }

    /** Null when no account has the uid. */
    public MasterAccount findByUid(Uid uid) {
        for (MasterAccount account : accounts) {
            if (account.getUid().equals(uid)) {
                return account;
            }
        }
        return null;
    }

    /** Null when no account has the name. */
    public MasterAccount findByName(String accountName) {
        for (MasterAccount account : accounts) {
            if (account.getAccountName().equals(accountName)) {
                return account;
            }
        }
        return null;
    }
}
