/*
 * Two-argument callback that a LoginController calls when registration fails. It turns the
 * exception into a result through the router's shared view model and posts that result to the
 * password view model's result LiveData.
 */
package com.yandex.passport.ui.domik.lite.password;

import com.yandex.passport.domik.RegistrationTrack;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ErrorHandler extends Lambda implements Function2 {
   public final PasswordViewModel viewModel;

   public final void onError(RegistrationTrack track, Exception e) {
      Intrinsics.checkParameterIsNotNull(track, "track");
      Intrinsics.checkParameterIsNotNull(e, "e");
      // Only the exception shapes the posted value, and postValue lets this run from a background
      // thread.
      this.viewModel.getResultLiveData().postValue(PasswordViewModel.getDomikRouter(this.viewModel).commonViewModel.processError(e));
   }

   @Override
   public Object invoke(Object track, Object e) {
      this.onError((RegistrationTrack)track, (Exception)e);
      return Unit.INSTANCE;
   }

   public ErrorHandler(PasswordViewModel viewModel) {
      super(2);
      this.viewModel = viewModel;
   }
}
