/*
 * Forwards each SmsSendResult from the resend request to LiteRegSmsViewModel.handleResult. That
 * method routes on when the phone is confirmed and otherwise shows the result on the screen.
 */
package com.yandex.passport.a.t.i.l.litereg.sms;

import com.yandex.passport.internal.network.response.SmsSendResult;
import com.yandex.passport.domik.RegistrationTrack;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SmsResultHandler extends Lambda implements Function2 {
    public final LiteRegSmsViewModel viewModel;

    public final void handle(RegistrationTrack registrationTrack, SmsSendResult phoneConfirmationResult) {
        Intrinsics.checkParameterIsNotNull(registrationTrack, "track");
        Intrinsics.checkParameterIsNotNull(phoneConfirmationResult, "result");
        // The static bridge is needed because handleResult is private to the view model.
        LiteRegSmsViewModel.handleResult(this.viewModel, registrationTrack, phoneConfirmationResult);
    }

    @Override
    public Object invoke(Object track, Object result) {
        // The untyped Function2 arguments are cast back; Unit is returned because the interface
        // must yield a value.
        handle((RegistrationTrack) track, (SmsSendResult) result);
        return Unit.INSTANCE;
    }

    public SmsResultHandler(LiteRegSmsViewModel liteRegSmsViewModel) {
        super(2);
        this.viewModel = liteRegSmsViewModel;
    }
}
