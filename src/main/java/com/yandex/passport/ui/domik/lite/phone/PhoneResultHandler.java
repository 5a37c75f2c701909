/*
 * Result callback for PhoneViewModel's ConfirmHelper. It receives the track and the SmsSendResult
 * and passes both to PhoneViewModel.handlePhoneResult, which reaches the view model's private
 * handleSmsResult.
 */
package com.yandex.passport.ui.domik.lite.phone;

import com.yandex.passport.internal.network.response.SmsSendResult;
import com.yandex.passport.domik.RegistrationTrack;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class PhoneResultHandler extends Lambda implements Function2 {
   public final PhoneViewModel viewModel;

   public final void onPhoneResult(RegistrationTrack track, SmsSendResult result) {
      Intrinsics.checkParameterIsNotNull(track, "track");
      Intrinsics.checkParameterIsNotNull(result, "result");
      // Both arguments are null-checked first, so handleSmsResult never receives a null result.
      PhoneViewModel.handlePhoneResult(this.viewModel, track, result);
   }

   @Override
   public Object invoke(Object track, Object result) {
      // Unchecked casts: the caller must pass a RegistrationTrack and a SmsSendResult.
      this.onPhoneResult((RegistrationTrack)track, (SmsSendResult)result);
      // Unit is returned only to fit Function2; the value carries nothing.
      return Unit.INSTANCE;
   }

   public PhoneResultHandler(PhoneViewModel viewModel) {
      super(2);
      this.viewModel = viewModel;
   }
}
