// Stand-in for the Dagger factory of the sign-in SDK's choose login view model, a screen model of a screen
// the stand-in does not show.
package com.yandex.passport.internal.ui.domik.reg.login;

public final class ChooseLoginViewModel_Factory {
    public static ChooseLoginViewModel newInstance(Object... dependencies) {
        return new ChooseLoginViewModel();
    }
}
