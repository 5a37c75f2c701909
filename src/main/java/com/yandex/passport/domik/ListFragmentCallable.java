/*
 * Defers creation of the account selector screen. The selector gets the router's login properties,
 * read at call time, and the account list captured at construction, passed on as a raw List.
 */
package com.yandex.passport.domik;

import androidx.fragment.app.Fragment;

import com.yandex.passport.internal.ui.domik.selector2.AccountSelectorFragment;

import java.util.List;
import java.util.concurrent.Callable;

public final class ListFragmentCallable<V> implements Callable<Fragment> {
    public final DomikRouter router;
    public final List accounts;

    @Override
    public final AccountSelectorFragment call() {
        return AccountSelectorFragment.Companion.newInstance(this.router.loginProperties, this.accounts);
    }

    public ListFragmentCallable(DomikRouter router, List accounts) {
        this.router = router;
        this.accounts = accounts;
    }
}
