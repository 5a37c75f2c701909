// Stand-in for the sign-in SDK's confirm button of removing an account in the account choice screen.
package com.yandex.passport.internal.ui.domik.selector2;

import android.content.DialogInterface;

import com.yandex.passport.internal.MasterAccount;

public final class DeleteAccountClickListener implements DialogInterface.OnClickListener {
    private final AccountSelectorFragment fragment;
    private final MasterAccount account;

    public DeleteAccountClickListener(AccountSelectorFragment fragment, MasterAccount account) {
        this.fragment = fragment;
        this.account = account;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        AccountSelectorFragment.access$getViewModel$p(fragment).deleteAccount(account, fragment.requireActivity());
    }
}
