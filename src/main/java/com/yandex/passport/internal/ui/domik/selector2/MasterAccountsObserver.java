/*
 * Applies each new account list from the view model to the fragment. It writes the list into the
 * arguments bundle so that a recreated view reads the current accounts, and it stores the list in
 * masterAccounts. It then rebuilds the adapter, or routes on if the list is empty. Null emissions
 * are ignored.
 */
package com.yandex.passport.internal.ui.domik.selector2;

import android.os.Bundle;

import androidx.lifecycle.Observer;

import com.yandex.passport.internal.MasterAccount;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class MasterAccountsObserver<T> implements Observer<List<MasterAccount>> {
    @Override
    public final void onChanged(List<MasterAccount> list) {
        if (list != null) {
            Bundle arguments = fragment.getArguments();
            // The arguments are set when newInstance creates the fragment; a missing bundle throws
            // instead of skipping the update.
            if (arguments == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            // The bundle receives the new list; the same list is assigned next,
            // and then the adapter refreshes.
            arguments.putAll(MasterAccount.Factory.toBundle(list));
            AccountSelectorFragment.access$setMasterAccounts$p(fragment, list);
            AccountSelectorFragment.access$onAccountsChanged(fragment);
        }
    }

    public MasterAccountsObserver(AccountSelectorFragment fragment) {
        this.fragment = fragment;
    }

    public final AccountSelectorFragment fragment;
}
