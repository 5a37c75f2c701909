// Stand-in for the sign-in SDK's lite name view model, the model of a screen the stand-in does not show.
package com.yandex.passport.internal.ui.domik.lite.name;

public class LiteNameViewModel {
    public LiteNameViewModel(Object... dependencies) {
    }
}
