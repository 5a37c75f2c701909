// Stand-in for the sign-in SDK's router of the light registration (by email): a finished
// registration goes back to the flow's router as a signed-in light account.
package com.yandex.passport.internal.ui.domik.lite;

import com.yandex.passport.domik.AuthResult;
import com.yandex.passport.domik.DomikRouter;
import com.yandex.passport.domik.RegistrationTrack;

public class LiteRegRouter {
    private final DomikRouter domikRouter;

    public LiteRegRouter(DomikRouter domikRouter) {
        this.domikRouter = domikRouter;
    }

    public void finishRegistration(RegistrationTrack track, AuthResult result) {
        domikRouter.setLiteTrack(track, result, true);
    }
}
