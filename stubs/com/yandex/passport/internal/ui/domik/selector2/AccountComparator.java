// Stand-in for the sign-in SDK's order of accounts in the account choice: by display name.
package com.yandex.passport.internal.ui.domik.selector2;

import com.yandex.passport.internal.Account2;

import java.util.Comparator;

public class AccountComparator implements Comparator<Account2> {
    @Override
    public int compare(Account2 a, Account2 b) {
        return a.getPrimaryDisplayName().compareToIgnoreCase(b.getPrimaryDisplayName());
    }
}
