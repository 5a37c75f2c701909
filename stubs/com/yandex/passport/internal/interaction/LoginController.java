// Stand-in for the sign-in SDK's sign-in and registration by login and password. It needs the sign-in backend, which is not
// rebuilt, so each request fails as a network error.
package com.yandex.passport.internal.interaction;

import com.yandex.passport.core.interaction.Interaction;
import com.yandex.passport.domik.AuthResult;
import com.yandex.passport.domik.RegTrack;
import com.yandex.passport.internal.ui.domik.track.SocialRegTrack;

public class LoginController<T> extends Interaction {
    public LoginController(Object... dependencies) {
    }

    public void register(Object... request) {
        failWithoutBackend();
    }

    public interface Listener {
        void onSuccess(SocialRegTrack track, AuthResult result);

        void onError(Exception e);
    }

    public interface Callbacks {
        void onRegistrationSuccess(RegTrack track, AuthResult result);
    }
}
