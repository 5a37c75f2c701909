// Stand-in for the sign-in SDK's sending of a phone number for social registration. It needs the sign-in backend, which is not
// rebuilt, so each request fails as a network error.
package com.yandex.passport.internal.interaction;

import com.yandex.passport.core.interaction.Interaction;

public class ClientHelper extends Interaction {
    public ClientHelper(Object... dependencies) {
    }

    public void processTrack(Object... request) {
        failWithoutBackend();
    }
}
