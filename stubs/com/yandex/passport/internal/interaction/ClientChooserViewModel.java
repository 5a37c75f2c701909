// Stand-in for the sign-in SDK's choice of the backend client for a registration; the screens only hold it.
package com.yandex.passport.internal.interaction;

import com.yandex.passport.core.interaction.Interaction;

public class ClientChooserViewModel extends Interaction {
    public ClientChooserViewModel(Object... dependencies) {
    }
}
