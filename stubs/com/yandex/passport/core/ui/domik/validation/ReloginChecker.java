// Stand-in for the sign-in SDK's check whether a chosen account must sign in again: when its master
// token is gone (logged out) or it is no longer stored.
package com.yandex.passport.core.ui.domik.validation;

import com.yandex.passport.internal.Account2;
import com.yandex.passport.internal.core.accounts.AccountsRepository;
import com.yandex.passport.login.LoginProperties;

public final class ReloginChecker {
    public static boolean isReloginRequired(LoginProperties properties, AccountsRepository accounts, Account2 account) {
        return !account.loginable() || accounts.getSnapshot().findByUid(account.getUid()) == null;
    }
}
