/*
 * Success callback for PhoneViewModel's LoginController. After registration it logs
 * PhoneEvent.regSuccess through the view model's reporter and asks the view model's LiteRegRouter
 * to finish with the track and the AuthResult. It reaches both fields through PhoneViewModel's
 * static accessors.
 */
package com.yandex.passport.ui.domik.lite.phone;

import com.yandex.passport.analytics.AnalyticsEvents.PhoneEvent;
import com.yandex.passport.domik.AuthResult;
import com.yandex.passport.domik.RegistrationTrack;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class RegSuccessHandler extends Lambda implements Function2 {
   public final PhoneViewModel viewModel;

   public final void onRegSuccess(RegistrationTrack track, AuthResult domikResult) {
      Intrinsics.checkParameterIsNotNull(track, "track");
      Intrinsics.checkParameterIsNotNull(domikResult, "domikResult");
      // Reporting comes before routing, so the event is logged even if finishRegistration throws.
      PhoneViewModel.getStatefulReporter(this.viewModel).reportEvent(PhoneEvent.regSuccess);
      PhoneViewModel.getLiteRegRouter(this.viewModel).finishRegistration(track, domikResult);
   }

   @Override
   public Object invoke(Object track, Object domikResult) {
      this.onRegSuccess((RegistrationTrack)track, (AuthResult)domikResult);
      return Unit.INSTANCE;
   }

   public RegSuccessHandler(PhoneViewModel viewModel) {
      super(2);
      this.viewModel = viewModel;
   }
}
