// Stand-in for the sign-in SDK's captcha view model, the model of a screen the stand-in does not show.
package com.yandex.passport.internal.ui.domik.captcha;

public class CaptchaViewModel {
    public CaptchaViewModel(Object... dependencies) {
    }
}
