// Stand-in for the sign-in SDK's sign-in of a track by the way its account allows. It needs the sign-in backend, which is not
// rebuilt, so each request fails as a network error.
package com.yandex.passport.internal.auth;

import com.yandex.passport.core.interaction.Interaction;
import com.yandex.passport.domik.AuthResult;
import com.yandex.passport.domik.DomikResult;
import com.yandex.passport.internal.ui.AuthException;

public class AuthController extends Interaction {
    public AuthController(Object... dependencies) {
    }

    public void authorize(Object... request) {
        failWithoutBackend();
    }

    public interface AuthCallback {
        void onAuthSuccess(DomikResult track, AuthResult result);

        void onAuthError(DomikResult track, AuthException error);
    }
}
