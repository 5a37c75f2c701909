/*
 * Handles a successful phonish sign-in reported by PhonishAuthController. It logs start and end
 * markers, reports the success event, and hands the track and auth result to the domik router.
 */
package com.yandex.passport.internal.ui.domik.sms;

import com.yandex.passport.analytics.AnalyticsEvents;
import com.yandex.passport.analytics.DomikReporter;
import com.yandex.passport.analytics.ErrorReporter;
import com.yandex.passport.internal.interaction.PhonishAuthController;
import com.yandex.passport.domik.AuthResult;
import com.yandex.passport.domik.DomikRouter;
import com.yandex.passport.domik.RegTrack;

public class PhonishSuccessListener implements PhonishAuthController.Listener {
    public final ErrorReporter analyticsLogger;
    public final DomikReporter analyticsHelper;
    public final DomikRouter domikRouter;

    public PhonishSuccessListener(SmsCodeViewModel viewModel, ErrorReporter analyticsLogger, DomikReporter analyticsHelper, DomikRouter domikRouter) {
        this.analyticsLogger = analyticsLogger;
        this.analyticsHelper = analyticsHelper;
        this.domikRouter = domikRouter;
    }

    @Override
    public void onPhonishAuthSuccess(RegTrack regTrack, AuthResult domikResult) {
        // The markers bracket the routing call, so if onRegistrationResult throws, only the start
        // marker reaches the error log.
        analyticsLogger.report("onSuccessPhonishAuth:start");
        analyticsHelper.reportEvent(AnalyticsEvents.Reg.successPhonishAuth);
        domikRouter.onRegistrationResult(regTrack, domikResult);
        analyticsLogger.report("onSuccessPhonishAuth:end");
    }
}
