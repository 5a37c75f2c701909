// Stand-in for the sign-in SDK's external action view model, the model of a screen the stand-in does not show.
package com.yandex.passport.internal.ui.domik.external;

public class ExternalActionViewModel {
    public ExternalActionViewModel(Object... dependencies) {
    }
}
