// Stand-in for the sign-in SDK's suggestions view model, the model of a screen the stand-in does not show.
package com.yandex.passport.internal.ui.domik.suggest;

public class SuggestionsViewModel {
    public SuggestionsViewModel(Object... dependencies) {
    }
}
