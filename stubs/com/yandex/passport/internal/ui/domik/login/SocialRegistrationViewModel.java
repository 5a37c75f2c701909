// Stand-in for the sign-in SDK's social registration view model, the model of a screen the stand-in does not show.
package com.yandex.passport.internal.ui.domik.login;

public class SocialRegistrationViewModel {
    public SocialRegistrationViewModel(Object... dependencies) {
    }
}
