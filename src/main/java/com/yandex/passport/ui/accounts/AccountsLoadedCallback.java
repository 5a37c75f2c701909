/*
 * Adapts a three-argument Kotlin function to the AccountsLoader callback interface, so the
 * loader's result reaches whatever handler the view model supplies.
 */
package com.yandex.passport.ui.accounts;

import com.yandex.passport.internal.AccountsSnapshot;
import com.yandex.passport.login.LoginProperties;
import com.yandex.passport.internal.interaction.AccountsLoader;

import java.util.List;

import kotlin.jvm.functions.Function3;

public final class AccountsLoadedCallback implements AccountsLoader.Callback {
    public final Function3 handler;

    public AccountsLoadedCallback(Function3 handler) {
        this.handler = handler;
    }

    @Override
    public final void onAccountsLoaded(AccountsSnapshot accountsSnapshot, List relevantAccounts, LoginProperties loginProperties) {
        // Passes the three values through unchanged and in the same order; the handler's return
        // value is dropped.
        this.handler.invoke(accountsSnapshot, relevantAccounts, loginProperties);
    }
}
