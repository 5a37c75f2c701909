// Stand-in for the sign-in SDK's lite email view model, the model of a screen the stand-in does not show.
package com.yandex.passport.internal.ui.domik.lite.email;

public class LiteEmailViewModel {
    public LiteEmailViewModel(Object... dependencies) {
    }
}
