/*
 * Receives the outcome of a one-time-code authorization and routes it: success is reported and
 * handed to the router together with both results, while failure is posted to the view model's
 * result data and passed to the error reporter.
 */
package com.yandex.passport.domik.totp;

import androidx.annotation.NonNull;

import com.yandex.passport.analytics.AnalyticsEvents;
import com.yandex.passport.analytics.DomikReporter;
import com.yandex.passport.analytics.ErrorReporter;
import com.yandex.passport.internal.auth.AuthController;
import com.yandex.passport.internal.ui.AuthException;
import com.yandex.passport.domik.AuthResult;
import com.yandex.passport.domik.DomikResult;
import com.yandex.passport.domik.DomikRouter;

public class TotpAuthListener implements AuthController.AuthCallback {
    public final TotpViewModel viewModel;
    public final DomikReporter statefulReporter;
    public final DomikRouter domikRouter;
    public final ErrorReporter errorReporter;

    public TotpAuthListener(TotpViewModel viewModel,
                     DomikReporter statefulReporter,
                     DomikRouter domikRouter,
                     ErrorReporter errorReporter) {
        this.viewModel = viewModel;
        this.statefulReporter = statefulReporter;
        this.domikRouter = domikRouter;
        this.errorReporter = errorReporter;
    }

    @Override
    public void onAuthSuccess(@NonNull DomikResult domikResult, @NonNull AuthResult authResult) {
        statefulReporter.reportAuthEvent(AnalyticsEvents.AuthEvent.authSuccess);
        domikRouter.setAuthTrack(domikResult, authResult);
    }

    @Override
    public void onAuthError(@NonNull DomikResult regTrack, @NonNull AuthException exception) {
        // postValue may be called from any thread, so a callback arriving on a background thread
        // still delivers the error to observers on the main thread.
        viewModel.getResultLiveData().postValue(exception);
        errorReporter.reportError(exception);
    }
}
