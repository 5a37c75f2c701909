// Stand-in for the sign-in SDK's router of the light registration: after the phone is confirmed the
// name screen comes while the track has no name, otherwise (and after the names) the registration is
// sent; a sent code opens the code screen; a finished registration goes back to the flow's router as
// a signed-in light account.
package com.yandex.passport.internal.ui.domik.lite;

import com.yandex.passport.a.t.i.l.litereg.sms.LiteRegSmsFragment;
import com.yandex.passport.a.t.i.l.litereg.username.LiteRegUsernameInputFragment;
import com.yandex.passport.core.ui.base.FragmentEvent;
import com.yandex.passport.domik.AuthResult;
import com.yandex.passport.domik.DomikRouter;
import com.yandex.passport.domik.RegistrationTrack;
import com.yandex.passport.internal.interaction.LoginController;
import com.yandex.passport.internal.network.response.SmsSendResult;

public class LiteRegRouter {
    private final DomikRouter domikRouter;

    public LiteRegRouter(DomikRouter domikRouter) {
        this.domikRouter = domikRouter;
    }

    public void route(RegistrationTrack track, LoginController registration) {
        if (track.getFirstName() == null) {
            domikRouter.commonViewModel.getShowFragmentEvent().postValue(new FragmentEvent(
                    () -> LiteRegUsernameInputFragment.Companion.newInstance(track), LiteRegUsernameInputFragment.TAG, true));
        } else {
            registration.register(track);
        }
    }

    public void onPhoneConfirmed(RegistrationTrack track, LoginController registration) {
        route(track, registration);
    }

    public void onUsernameEntered(RegistrationTrack track, LoginController registration) {
        registration.register(track);
    }

    public void onSmsSent(RegistrationTrack track, SmsSendResult result) {
        domikRouter.commonViewModel.getShowFragmentEvent().postValue(new FragmentEvent(
                () -> LiteRegSmsFragment.Companion.newInstance(track, result), LiteRegSmsFragment.TAG, true));
    }

    public void finishRegistration(RegistrationTrack track, AuthResult result) {
        domikRouter.setLiteTrack(track, result, true);
    }
}
