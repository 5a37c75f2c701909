// Stand-in for the sign-in SDK's identifier view model, the model of a screen the stand-in does not show.
package com.yandex.passport.internal.ui.domik.identifier;

public class IdentifierViewModel {
    public IdentifierViewModel(Object... dependencies) {
    }
}
