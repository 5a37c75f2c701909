/*
 * Runs after the typed SMS code has been accepted. It reports phoneConfirmed, then asks
 * LiteRegRouter to route the track onward, passing the view model's login submitter for any
 * registration the router starts.
 */
package com.yandex.passport.a.t.i.l.litereg.sms;

import com.yandex.passport.analytics.AnalyticsEvents.SmsEvent;
import com.yandex.passport.internal.interaction.RegistrationHelper;
import com.yandex.passport.domik.BaseTrack;
import com.yandex.passport.domik.RegistrationTrack;

import kotlin.jvm.internal.Intrinsics;

public final class SmsConfirmedCallback<T extends BaseTrack> implements RegistrationHelper.Callback<RegistrationTrack> {
    public final LiteRegSmsViewModel viewModel;

    @Override
    public final void onResult(RegistrationTrack registrationTrack) {
        Intrinsics.checkParameterIsNotNull(registrationTrack, "regTrack");
        // Reporting comes before routing, so the event is logged even if routing throws.
        LiteRegSmsViewModel.getStatefulReporter(this.viewModel).reportEvent(SmsEvent.phoneConfirmed);
        LiteRegSmsViewModel.getRouter(this.viewModel).route(registrationTrack, LiteRegSmsViewModel.getLoginSubmitter(this.viewModel));
    }

    public SmsConfirmedCallback(LiteRegSmsViewModel liteRegSmsViewModel) {
        this.viewModel = liteRegSmsViewModel;
    }
}
