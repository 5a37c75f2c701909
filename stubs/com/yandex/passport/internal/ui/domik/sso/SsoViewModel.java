// Stand-in for the sign-in SDK's sso view model, the model of a screen the stand-in does not show.
package com.yandex.passport.internal.ui.domik.sso;

public class SsoViewModel {
    public SsoViewModel(Object... dependencies) {
    }
}
