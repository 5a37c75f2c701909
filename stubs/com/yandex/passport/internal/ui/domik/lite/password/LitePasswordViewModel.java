// Stand-in for the sign-in SDK's lite password view model, the model of a screen the stand-in does not show.
package com.yandex.passport.internal.ui.domik.lite.password;

public class LitePasswordViewModel {
    public LitePasswordViewModel(Object... dependencies) {
    }
}
