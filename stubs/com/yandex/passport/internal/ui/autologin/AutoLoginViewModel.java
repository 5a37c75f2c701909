// Stand-in for the sign-in SDK's auto login view model, the model of a screen the stand-in does not show.
package com.yandex.passport.internal.ui.autologin;

public class AutoLoginViewModel {
    public AutoLoginViewModel(Object... dependencies) {
    }
}
