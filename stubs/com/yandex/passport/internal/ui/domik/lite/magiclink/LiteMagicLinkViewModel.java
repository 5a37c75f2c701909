// Stand-in for the sign-in SDK's lite magic link view model, the model of a screen the stand-in does not show.
package com.yandex.passport.internal.ui.domik.lite.magiclink;

public class LiteMagicLinkViewModel {
    public LiteMagicLinkViewModel(Object... dependencies) {
    }
}
