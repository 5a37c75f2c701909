// Stand-in for the Dagger factory of the sign-in SDK's account not found view model, a screen model of a screen
// the stand-in does not show.
package com.yandex.passport.internal.ui.domik.notfound;

public final class AccountNotFoundViewModel_Factory {
    public static AccountNotFoundViewModel newInstance(Object... dependencies) {
        return new AccountNotFoundViewModel();
    }
}
