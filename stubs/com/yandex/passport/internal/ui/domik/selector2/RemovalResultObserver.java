// Stand-in for the sign-in SDK's observer of the account removed in the account choice screen: the
// removal is reported.
package com.yandex.passport.internal.ui.domik.selector2;

import androidx.lifecycle.Observer;

import com.yandex.passport.internal.Account2;

public final class RemovalResultObserver<T> implements Observer<Account2> {
    private final AccountSelectorFragment fragment;

    public RemovalResultObserver(AccountSelectorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Account2 account) {
        fragment.reporter.reportRemoveAccount();
    }
}
