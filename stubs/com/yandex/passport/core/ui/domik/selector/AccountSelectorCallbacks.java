// Stand-in for the sign-in SDK's host of the account choice (AccountSelectorActivity): adding an
// account, the account chosen, none chosen, and signing an account in again. It is also the
// dialog's host (AccountSelectorInteraction): the dialog's events map onto these.
package com.yandex.passport.core.ui.domik.selector;

import com.yandex.passport.api.PassportLoginAction;
import com.yandex.passport.domik.AuthResult;
import com.yandex.passport.domik.DomikResult;
import com.yandex.passport.internal.Account2;
import com.yandex.passport.internal.MasterAccount;
import com.yandex.passport.internal.ui.domik.selector2.AccountSelectorInteraction;

import java.util.Collections;
import java.util.List;

public interface AccountSelectorCallbacks extends AccountSelectorInteraction {
    void onAddAccount();

    void onAccountSelected(AuthResult result);

    void onNoAccountSelected(List<MasterAccount> accounts);

    void onReloginRequested(List<MasterAccount> accounts, MasterAccount account);

    @Override
    default void onMasterAccountsSelected(List<? extends Account2> accounts) {
        onAddAccount();
    }

    @Override
    default void onNoAccounts() {
        onNoAccountSelected(Collections.emptyList());
    }

    @Override
    default void onLoginSuccess(DomikResult result) {
        onAccountSelected(AuthResult.Companion.create(result.getMasterAccount(), null, PassportLoginAction.CAROUSEL));
    }

    @Override
    default void onSingleAccount(Account2 account) {
        onAccountSelected(AuthResult.Companion.create(account, null, PassportLoginAction.CAROUSEL));
    }
}
