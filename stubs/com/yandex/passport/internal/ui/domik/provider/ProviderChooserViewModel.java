// Stand-in for the sign-in SDK's provider chooser view model, the model of a screen the stand-in does not show.
package com.yandex.passport.internal.ui.domik.provider;

public class ProviderChooserViewModel {
    public ProviderChooserViewModel(Object... dependencies) {
    }
}
