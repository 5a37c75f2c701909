// Stand-in for the sign-in SDK's observer of the account picked in the account choice screen: the
// flow goes on with that account, as when it comes from the login screen's extras.
package com.yandex.passport.internal.ui.domik.selector2;

import androidx.lifecycle.Observer;

import com.yandex.passport.api.PassportLoginAction;
import com.yandex.passport.domik.AuthResult;
import com.yandex.passport.domik.DomikResult;

public final class SelectionResultObserver<T> implements Observer<DomikResult> {
    private final AccountSelectorFragment fragment;

    public SelectionResultObserver(AccountSelectorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(DomikResult result) {
        fragment.getDomikComponent().getDomikRouter()
                .processDomikResult(AuthResult.Companion.create(result.getMasterAccount(), null, PassportLoginAction.CAROUSEL));
    }
}
