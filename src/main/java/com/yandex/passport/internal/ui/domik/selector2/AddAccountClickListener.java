package com.yandex.passport.internal.ui.domik.selector2;

import android.view.View;

/**
 * Forwards a click on the add-account button to the fragment's private openAddAccount through its
 * static bridge. That method reports the click and routes on without an account.
 */
public final class AddAccountClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View it) {
        AccountSelectorFragment.access$onAddAccountClick(fragment);
    }

    public AddAccountClickListener(AccountSelectorFragment fragment) {
        this.fragment = fragment;
    }

    public final AccountSelectorFragment fragment;
}
