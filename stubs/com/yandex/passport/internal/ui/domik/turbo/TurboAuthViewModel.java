// Stand-in for the sign-in SDK's turbo auth view model, the model of a screen the stand-in does not show.
package com.yandex.passport.internal.ui.domik.turbo;

public class TurboAuthViewModel {
    public TurboAuthViewModel(Object... dependencies) {
    }
}
