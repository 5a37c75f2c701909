// Stand-in for the sign-in SDK's account not found view model, the model of a screen the stand-in does not show.
package com.yandex.passport.internal.ui.domik.notfound;

public class AccountNotFoundViewModel {
}
