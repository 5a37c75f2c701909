/*
 * Failure callback for PhoneViewModel's ConfirmHelper. When the phone step reports an error, the
 * router's shared view model converts the exception and the result is posted to the view model's
 * result LiveData.
 */
package com.yandex.passport.ui.domik.lite.phone;

import com.yandex.passport.domik.RegistrationTrack;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class PhoneErrorHandler extends Lambda implements Function2 {
   public final PhoneViewModel viewModel;

   public final void onError(RegistrationTrack track, Exception e) {
      Intrinsics.checkParameterIsNotNull(track, "track");
      Intrinsics.checkParameterIsNotNull(e, "e");
      // This is the same path the registration ErrorHandler uses, so phone errors and registration
      // errors reach the screen the same way.
      this.viewModel.getResultLiveData().postValue(PhoneViewModel.getDomikRouter(this.viewModel).commonViewModel.processError(e));
   }

   @Override
   public Object invoke(Object track, Object e) {
      this.onError((RegistrationTrack)track, (Exception)e);
      return Unit.INSTANCE;
   }

   public PhoneErrorHandler(PhoneViewModel viewModel) {
      super(2);
      this.viewModel = viewModel;
   }
}
