// Stand-in for the Dagger factory of the sign-in SDK's account chooser view model, a screen model of a screen
// the stand-in does not show.
package com.yandex.passport.internal.ui.domik.chooser;

public final class AccountChooserViewModel_Factory {
    public static AccountChooserViewModel newInstance(Object... dependencies) {
        return new AccountChooserViewModel();
    }
}
