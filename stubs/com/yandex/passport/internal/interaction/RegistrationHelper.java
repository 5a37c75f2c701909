// Stand-in for the sign-in SDK's confirmation of a phone number by its code. It needs the sign-in backend, which is not
// rebuilt, so each request fails as a network error.
package com.yandex.passport.internal.interaction;

import com.yandex.passport.core.interaction.Interaction;

public class RegistrationHelper<T> extends Interaction {
    public RegistrationHelper(Object... dependencies) {
    }

    public void confirmPhone(Object... request) {
        failWithoutBackend();
    }

    public interface Callback<T> {
        void onResult(T track);
    }
}
