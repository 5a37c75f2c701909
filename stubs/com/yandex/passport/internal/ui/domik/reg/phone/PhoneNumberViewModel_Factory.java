// Stand-in for the Dagger factory of the sign-in SDK's phone number view model, a screen model of a screen
// the stand-in does not show.
package com.yandex.passport.internal.ui.domik.reg.phone;

public final class PhoneNumberViewModel_Factory {
    public static PhoneNumberViewModel newInstance(Object... dependencies) {
        return new PhoneNumberViewModel();
    }
}
