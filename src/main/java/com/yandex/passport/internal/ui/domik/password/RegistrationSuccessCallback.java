package com.yandex.passport.internal.ui.domik.password;

import androidx.annotation.NonNull;

import com.yandex.passport.analytics.AnalyticsEvents.RegistrationEvent;
import com.yandex.passport.analytics.DomikReporter;
import com.yandex.passport.internal.interaction.LoginController;
import com.yandex.passport.domik.AuthResult;
import com.yandex.passport.domik.DomikRouter;
import com.yandex.passport.domik.RegTrack;

/**
 * Действие, вызываемое после успешной регистрации.
 */
public class RegistrationSuccessCallback implements LoginController.Callbacks {

    @NonNull
    public final DomikReporter reporter;

    @NonNull
    public final DomikRouter router;

    public RegistrationSuccessCallback(@NonNull PasswordCreationViewModel viewModel,
                                @NonNull DomikReporter reporter,
                                @NonNull DomikRouter router) {
        this.reporter = reporter;
        this.router = router;
    }

    /**
     * Reports regSuccess first, then hands the track and result to the router. In the other order,
     * the event would be logged after the next screen was already requested.
     */
    @Override
    public void onRegistrationSuccess(@NonNull RegTrack track, @NonNull AuthResult result) {
        reporter.reportEvent(RegistrationEvent.regSuccess);
        router.onRegistrationResult(track, result);
    }
}
