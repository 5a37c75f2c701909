/*
 * Handles a successful phonish authorization from the personal-info screen by logging the
 * successPhonishAuth event and then posting the track and result to the Domik router as a
 * registration result.
 */
package com.yandex.passport.ui.personalinfo;

import com.yandex.passport.internal.analytics.DomikEvent;
import com.yandex.passport.analytics.DomikReporter;
import com.yandex.passport.internal.interaction.PhonishAuthController;
import com.yandex.passport.domik.AuthResult;
import com.yandex.passport.domik.DomikRouter;
import com.yandex.passport.domik.RegTrack;

public class PhonishAuthListener implements PhonishAuthController.Listener {

    public final DomikReporter eventReporter;

    public final DomikRouter successListener;

    public PhonishAuthListener(
        PersonalInfoViewModel viewModel,
        DomikReporter reporter,
        DomikRouter domikRouter
    ) {
        eventReporter = reporter;
        successListener = domikRouter;
    }

    @Override
    public void onPhonishAuthSuccess(RegTrack track, AuthResult authResult) {
        eventReporter.reportEvent(DomikEvent.successPhonishAuth);
        successListener.postRegistrationResult(track, authResult);
    }
}
