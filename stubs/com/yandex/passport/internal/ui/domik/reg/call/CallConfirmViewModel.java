// Stand-in for the sign-in SDK's call confirm view model, the model of a screen the stand-in does not show.
package com.yandex.passport.internal.ui.domik.reg.call;

public class CallConfirmViewModel {
    public CallConfirmViewModel(Object... dependencies) {
    }
}
