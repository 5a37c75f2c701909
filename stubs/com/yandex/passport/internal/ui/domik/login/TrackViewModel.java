// Stand-in for the sign-in SDK's track view model, the model of a screen the stand-in does not show.
package com.yandex.passport.internal.ui.domik.login;

public class TrackViewModel {
    public TrackViewModel(Object... dependencies) {
    }
}
