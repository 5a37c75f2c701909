/*
 * View model behind the password step, owning one LoginController registered through
 * addInteraction. On success, RegSuccessHandler reports and finishes through the lite-registration
 * router. On failure, ErrorHandler posts a processed error to the result LiveData.
 */
package com.yandex.passport.ui.domik.lite.password;

import com.yandex.passport.analytics.DomikReporter;
import com.yandex.passport.internal.di.AuthClient;
import com.yandex.passport.internal.interaction.LoginController;
import com.yandex.passport.domik.DomikRouter;
import com.yandex.passport.domik.RegistrationTrack;
import com.yandex.passport.internal.ui.domik.base.BaseDomikViewModel;
import com.yandex.passport.internal.ui.domik.lite.LiteRegRouter;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class PasswordViewModel extends BaseDomikViewModel {
   public final LoginController regHelper;

   public final void startRegistration(RegistrationTrack track) {
      Intrinsics.checkParameterIsNotNull(track, "track");
      this.regHelper.register(track);
   }

   public final void startRegistrationWithPassword(RegistrationTrack currentTrack, String password) {
      Intrinsics.checkParameterIsNotNull(currentTrack, "currentTrack");
      Intrinsics.checkParameterIsNotNull(password, "password");
      // withPassword puts the password into the track before registering, whereas
      // startRegistration sends the track unchanged.
      this.regHelper.register(currentTrack.withPassword(password));
   }

   public PasswordViewModel(AuthClient loginHelper, LiteRegRouter liteRegRouter, DomikReporter statefulReporter) {
      // ErrorHandler receives this view model while it is still being built. It reads the view
      // model only later, when an error arrives.
      this.regHelper = this.addInteraction(new LoginController(loginHelper, (Function2)(new RegSuccessHandler(statefulReporter, liteRegRouter)), (Function2)(new ErrorHandler(this))));
   }

   // Gives the callbacks access to the inherited router.
   public static final DomikRouter getDomikRouter(PasswordViewModel viewModel) {
      return viewModel.domikRouter;
   }
}
