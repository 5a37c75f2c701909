/*
 * Handles failures of the view model's LoginController register call. Each exception is converted
 * by the common view model's processError, and the result is posted to the base result live data,
 * as SmsRegErrorHandler does for the resend path.
 */
package com.yandex.passport.a.t.i.l.litereg.sms;

import com.yandex.passport.domik.RegistrationTrack;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SmsTrackErrorHandler extends Lambda implements Function2 {
    public final LiteRegSmsViewModel viewModel;

    public final void handle(RegistrationTrack registrationTrack, Exception e) {
        Intrinsics.checkParameterIsNotNull(registrationTrack, "track");
        Intrinsics.checkParameterIsNotNull(e, "e");
        this.viewModel.getResultLiveData().postValue(LiteRegSmsViewModel.getDomikViewModel(this.viewModel).processError(e));
    }

    @Override
    public Object invoke(Object track, Object error) {
        // Casts the Function2 arguments back; an argument of another type fails with
        // ClassCastException.
        handle((RegistrationTrack) track, (Exception) error);
        return Unit.INSTANCE;
    }

    public SmsTrackErrorHandler(LiteRegSmsViewModel liteRegSmsViewModel) {
        super(2);
        this.viewModel = liteRegSmsViewModel;
    }
}
