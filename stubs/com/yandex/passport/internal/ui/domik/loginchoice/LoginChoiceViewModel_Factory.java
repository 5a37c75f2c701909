// Stand-in for the Dagger factory of the sign-in SDK's login choice view model, a screen model of a screen
// the stand-in does not show.
package com.yandex.passport.internal.ui.domik.loginchoice;

public final class LoginChoiceViewModel_Factory {
    public static LoginChoiceViewModel newInstance(Object... dependencies) {
        return new LoginChoiceViewModel();
    }
}
