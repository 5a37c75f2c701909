// Stand-in for the sign-in SDK's request of a code to confirm a registration's phone number, whose
// outcome (the number already confirmed, a code sent, a call requested) goes to its callbacks. It
// needs the sign-in backend, which is not rebuilt, so each request fails as a network error.
package com.yandex.passport.internal.controller;

import com.yandex.passport.core.interaction.Interaction;
import com.yandex.passport.domik.RegTrack;
import com.yandex.passport.internal.network.response.SmsSendResult;

public class PhoneConfirmationController extends Interaction {
    public PhoneConfirmationController(Object... dependencies) {
    }

    public void start(Object... request) {
        failWithoutBackend();
    }

    public interface Callbacks {
        void onPhoneConfirmed(RegTrack track);

        void onSmsSent(RegTrack track, SmsSendResult result);

        void onCallRequested(RegTrack track, SmsSendResult result);
    }
}
