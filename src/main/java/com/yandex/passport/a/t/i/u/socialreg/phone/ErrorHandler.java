/*
 * Adapts the phone step's error path to a one-argument Kotlin function. Each invoke casts its
 * argument to Exception, lets the view model's shared CommonViewModel turn it into a result, and
 * posts that result to the view model's result live data.
 */
package com.yandex.passport.a.t.i.u.socialreg.phone;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ErrorHandler extends Lambda implements Function1 {
    public final SocialRegPhoneViewModel viewModel;

    public ErrorHandler(SocialRegPhoneViewModel viewModel) {
        super(1);
        this.viewModel = viewModel;
    }

    public final void postError(Exception e) {
        viewModel.getResultLiveData().postValue(SocialRegPhoneViewModel.getCommonViewModel(viewModel).processError(e));
    }

    @Override
    public Object invoke(Object o) {
        // Any argument that is not an Exception fails here with a ClassCastException.
        postError((Exception) o);
        return Unit.INSTANCE;
    }
}
