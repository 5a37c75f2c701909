/*
 * Finishes the phone step once the helper reports a completed track. It reports success to the
 * ErrorReporter, then records regSuccess on the view model's stateful reporter. Last, it gives the
 * domik router the track together with an AuthResult built from the track's account, a null second
 * argument and PassportLoginAction.EMPTY.
 */
package com.yandex.passport.a.t.i.u.socialreg.phone;

import com.yandex.passport.api.PassportLoginAction;
import com.yandex.passport.internal.analytics.DomikEvents;
import com.yandex.passport.analytics.ErrorReporter;
import com.yandex.passport.domik.AuthResult;
import com.yandex.passport.internal.ui.domik.track.SocialRegTrack;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class TrackSuccessHandler extends Lambda implements Function1 {
    public final SocialRegPhoneViewModel viewModel;
    public final ErrorReporter eventReporter;

    public TrackSuccessHandler(SocialRegPhoneViewModel viewModel, ErrorReporter eventReporter) {
        super(1);
        this.viewModel = viewModel;
        this.eventReporter = eventReporter;
    }

    public final void onSuccess(SocialRegTrack socialRegTrack) {
        eventReporter.reportSuccess();
        SocialRegPhoneViewModel.getStatefulReporter(viewModel).reportEvent(DomikEvents.Phone.regSuccess);
        // Routing comes last, so both success reports are made before the flow leaves this step.
        SocialRegPhoneViewModel.getDomikRouter(viewModel).setTrack(socialRegTrack, AuthResult.Companion.create(socialRegTrack.getAccount(),
                null, PassportLoginAction.EMPTY));
    }

    @Override
    public Object invoke(Object o) {
        onSuccess((SocialRegTrack) o);
        return Unit.INSTANCE;
    }
}
