// Stand-in for the Dagger factory of the sign-in SDK's auth error view model, a screen model of a screen
// the stand-in does not show.
package com.yandex.passport.internal.ui.domik.auth;

public final class AuthErrorViewModel_Factory {
    public static AuthErrorViewModel newInstance(Object... dependencies) {
        return new AuthErrorViewModel();
    }
}
