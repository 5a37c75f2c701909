// Stand-in for the sign-in SDK's sign-in by phone number alone. It needs the sign-in backend, which is not
// rebuilt, so each request fails as a network error.
package com.yandex.passport.internal.interaction;

import com.yandex.passport.core.interaction.Interaction;
import com.yandex.passport.domik.AuthResult;
import com.yandex.passport.domik.RegTrack;

public class PhonishAuthController extends Interaction {
    public PhonishAuthController(Object... dependencies) {
    }

    public void authorize(Object... request) {
        failWithoutBackend();
    }

    public interface Listener {
        void onPhonishAuthSuccess(RegTrack track, AuthResult result);
    }
}
