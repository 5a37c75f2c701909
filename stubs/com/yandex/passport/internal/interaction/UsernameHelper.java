// Stand-in for the sign-in SDK's sending of the names entered in registration. It needs the sign-in backend, which is not
// rebuilt, so each request fails as a network error.
package com.yandex.passport.internal.interaction;

import com.yandex.passport.core.interaction.Interaction;
import com.yandex.passport.internal.ui.domik.track.SocialRegTrack;

public class UsernameHelper extends Interaction {
    public UsernameHelper(Object... dependencies) {
    }

    public void processTrack(Object... request) {
        failWithoutBackend();
    }

    public interface Callback {
        void onResult(SocialRegTrack track);
    }
}
