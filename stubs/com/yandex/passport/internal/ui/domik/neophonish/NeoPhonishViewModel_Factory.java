// Stand-in for the Dagger factory of the sign-in SDK's neo phonish view model, a screen model of a screen
// the stand-in does not show.
package com.yandex.passport.internal.ui.domik.neophonish;

public final class NeoPhonishViewModel_Factory {
    public static NeoPhonishViewModel newInstance(Object... dependencies) {
        return new NeoPhonishViewModel();
    }
}
