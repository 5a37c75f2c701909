// Stand-in for the Dagger factory of the sign-in SDK's web view model, a screen model of a screen
// the stand-in does not show.
package com.yandex.passport.internal.ui.domik.web;

public final class WebViewModel_Factory {
    public static WebViewModel newInstance(Object... dependencies) {
        return new WebViewModel();
    }
}
