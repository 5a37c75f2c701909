// Stand-in for the sign-in SDK's name entry view model, the model of a screen the stand-in does not show.
package com.yandex.passport.internal.ui.domik.reg.name;

public class NameEntryViewModel {
    public NameEntryViewModel(Object... dependencies) {
    }
}
