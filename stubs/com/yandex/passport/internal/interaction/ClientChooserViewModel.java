// Stand-in for the sign-in SDK's choice of the backend client for a registration. It needs the sign-in backend, which is not
// rebuilt, so each request fails as a network error.
package com.yandex.passport.internal.interaction;

import com.yandex.passport.core.interaction.Interaction;

public class ClientChooserViewModel extends Interaction {
    public ClientChooserViewModel(Object... dependencies) {
    }

    public void choose(Object... request) {
        failWithoutBackend();
    }
}
