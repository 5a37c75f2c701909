// Stand-in for the sign-in SDK's neo phonish view model, the model of a screen the stand-in does not show.
package com.yandex.passport.internal.ui.domik.neophonish;

public class NeoPhonishViewModel {
}
