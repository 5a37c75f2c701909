// Stand-in for the sign-in SDK's login choice view model, the model of a screen the stand-in does not show.
package com.yandex.passport.internal.ui.domik.loginchoice;

public class LoginChoiceViewModel {
}
