/*
 * Handles failures of LiteRegUsernameViewModel's LoginController. Each exception is converted by
 * the common view model's processError, and the result is posted to the base result live data, the
 * same place the empty-name AuthExceptions go.
 */
package com.yandex.passport.a.t.i.l.litereg.username;

import com.yandex.passport.domik.RegistrationTrack;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class UsernameErrorHandler extends Lambda implements Function2 {
    public final LiteRegUsernameViewModel viewModel;

    public final void handle(RegistrationTrack registrationTrack, Exception e) {
        Intrinsics.checkParameterIsNotNull(registrationTrack, "track");
        Intrinsics.checkParameterIsNotNull(e, "e");
        this.viewModel.getResultLiveData().postValue(LiteRegUsernameViewModel.getDomikViewModel(this.viewModel).processError(e));
    }

    @Override
    public Object invoke(Object track, Object error) {
        // The Function2 arguments are cast back to a track and an Exception; any other type fails
        // with ClassCastException.
        handle((RegistrationTrack) track, (Exception) error);
        return Unit.INSTANCE;
    }

    public UsernameErrorHandler(LiteRegUsernameViewModel liteRegUsernameViewModel) {
        super(2);
        this.viewModel = liteRegUsernameViewModel;
    }
}
