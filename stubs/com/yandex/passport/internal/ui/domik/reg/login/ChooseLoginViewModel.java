// Stand-in for the sign-in SDK's choose login view model, the model of a screen the stand-in does not show.
package com.yandex.passport.internal.ui.domik.reg.login;

public class ChooseLoginViewModel {
}
