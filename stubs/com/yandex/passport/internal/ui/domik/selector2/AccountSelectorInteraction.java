// Stand-in for the sign-in SDK's host of the account choice dialog: what it is told the user did.
package com.yandex.passport.internal.ui.domik.selector2;

import com.yandex.passport.domik.DomikResult;
import com.yandex.passport.internal.Account2;

import java.util.List;

public interface AccountSelectorInteraction {
    void onMasterAccountsSelected(List<? extends Account2> accounts);

    void onNoAccounts();

    void onLoginSuccess(DomikResult result);

    void onSingleAccount(Account2 account);
}
