// Stand-in for the sign-in SDK's lookup of an account by uid among the stored accounts.
package com.yandex.passport.internal.core.linkage;

import com.yandex.passport.internal.MasterAccount;
import com.yandex.passport.internal.Uid;
import com.yandex.passport.internal.core.accounts.AccountsRepository;

public class MasterAccountFinder {
    private final AccountsRepository accountsRepository;

    public MasterAccountFinder(AccountsRepository accountsRepository) {
        this.accountsRepository = accountsRepository;
    }

    /** Null when no stored account has the uid. */
    public MasterAccount find(Uid uid) {
        return accountsRepository.getSnapshot().findByUid(uid);
    }
}
