/*
 * Two-argument callback that LoginController calls after a successful registration. It logs the
 * regSuccess event, then asks the lite-registration router to finish with the track and the
 * AuthResult. invoke adapts the untyped Function2 call by casting both arguments and returning
 * Unit.
 */
package com.yandex.passport.ui.domik.lite.password;

import com.yandex.passport.analytics.AnalyticsEvents.RegistrationEvent;
import com.yandex.passport.analytics.DomikReporter;
import com.yandex.passport.domik.AuthResult;
import com.yandex.passport.domik.RegistrationTrack;
import com.yandex.passport.internal.ui.domik.lite.LiteRegRouter;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class RegSuccessHandler extends Lambda implements Function2 {
   public final DomikReporter reporter;
   public final LiteRegRouter router;

   public final void onRegSuccess(RegistrationTrack track, AuthResult domikResult) {
      Intrinsics.checkParameterIsNotNull(track, "track");
      Intrinsics.checkParameterIsNotNull(domikResult, "domikResult");
      // The event is reported before routing, so it is logged even if finishRegistration throws.
      this.reporter.reportEvent(RegistrationEvent.regSuccess);
      this.router.finishRegistration(track, domikResult);
   }

   @Override
   public Object invoke(Object track, Object domikResult) {
      this.onRegSuccess((RegistrationTrack)track, (AuthResult)domikResult);
      return Unit.INSTANCE;
   }

   public RegSuccessHandler(DomikReporter reporter, LiteRegRouter router) {
      super(2);
      this.reporter = reporter;
      this.router = router;
   }
}
