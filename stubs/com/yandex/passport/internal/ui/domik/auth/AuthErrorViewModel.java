// Stand-in for the sign-in SDK's auth error view model, the model of a screen the stand-in does not show.
package com.yandex.passport.internal.ui.domik.auth;

public class AuthErrorViewModel {
}
