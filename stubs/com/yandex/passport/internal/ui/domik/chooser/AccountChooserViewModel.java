// Stand-in for the sign-in SDK's account chooser view model, the model of a screen the stand-in does not show.
package com.yandex.passport.internal.ui.domik.chooser;

public class AccountChooserViewModel {
}
