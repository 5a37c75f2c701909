// Stand-in for the sign-in SDK's account select view model, the model of a screen the stand-in does not show.
package com.yandex.passport.internal.ui.domik.accountselect;

public class AccountSelectViewModel {
    public AccountSelectViewModel(Object... dependencies) {
    }
}
