// Stand-in for the sign-in SDK's maker of the account choice screen.
package com.yandex.passport.internal.ui.domik.selector2;

import java.util.concurrent.Callable;

public final class AccountSelectorFragmentCreator implements Callable<AccountSelectorFragment> {
    public static final AccountSelectorFragmentCreator INSTANCE = new AccountSelectorFragmentCreator();

    @Override
    public AccountSelectorFragment call() {
        return new AccountSelectorFragment();
    }
}
