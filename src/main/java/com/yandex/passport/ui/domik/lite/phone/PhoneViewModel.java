/*
 * View model behind the phone step, holding two interactions registered through addInteraction: a
 * ConfirmHelper for the phone and a LoginController for registration. The fragment calls
 * getPhoneSender().confirm. PhoneResultHandler then routes a confirmed phone to onPhoneConfirmed
 * together with the LoginController, and otherwise routes to the SMS screen. Success and errors
 * from both interactions come back through the handler classes, which reach private state through
 * the static accessors.
 */
package com.yandex.passport.ui.domik.lite.phone;

import com.yandex.passport.internal.ContextUtils;
import com.yandex.passport.analytics.AnalyticsEvents.PhoneEvent;
import com.yandex.passport.analytics.DomikReporter;
import com.yandex.passport.internal.di.AuthClient;
import com.yandex.passport.internal.interaction.LoginController;
import com.yandex.passport.internal.interaction.ConfirmHelper;
import com.yandex.passport.network.client.ApiClientProvider;
import com.yandex.passport.internal.network.response.SmsSendResult;
import com.yandex.passport.domik.DomikRouter;
import com.yandex.passport.domik.RegistrationTrack;
import com.yandex.passport.internal.ui.domik.base.BaseDomikViewModel;
import com.yandex.passport.internal.ui.domik.lite.LiteRegRouter;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class PhoneViewModel extends BaseDomikViewModel {
   public final LiteRegRouter liteRegRouter;
   public final DomikReporter reporter;
   public final ConfirmHelper<RegistrationTrack> smsSender;
   public final LoginController loginController;

   /**
    * The fragment calls confirm on this helper, and its outcomes arrive at PhoneResultHandler and
    * PhoneErrorHandler.
    */
   public final ConfirmHelper<RegistrationTrack> getPhoneSender() {
      return this.smsSender;
   }

   // A confirmed phone goes on to registration, otherwise to entering the SMS code.
   private final void handleSmsResult(RegistrationTrack track, SmsSendResult result) {
      // Each branch reports its analytics event before routing. For example, an unconfirmed result
      // logs smsSent and passes the result on to onSmsSent.
      if (result.isConfirmed()) {
         this.reporter.reportEvent(PhoneEvent.phoneConfirmed);
         this.liteRegRouter.onPhoneConfirmed(track, this.loginController);
      } else {
         this.reporter.reportEvent(PhoneEvent.smsSent);
         this.liteRegRouter.onSmsSent(track, result);
      }

   }

   public final void startRegistration(RegistrationTrack track) {
      Intrinsics.checkParameterIsNotNull(track, "track");
      this.loginController.register(track);
   }

   public PhoneViewModel(ApiClientProvider clientChooser, AuthClient loginHelper, LiteRegRouter liteRegRouter, ContextUtils contextUtils, DomikReporter statefulReporter) {
      this.liteRegRouter = liteRegRouter;
      this.reporter = statefulReporter;
      // The handlers capture this during construction but read its fields only when a callback
      // fires, which is after the constructor has set them.
      this.smsSender = this.addInteraction(new ConfirmHelper(clientChooser, contextUtils, (Function2)(new PhoneResultHandler(this)), (Function2)(new PhoneErrorHandler(this))));
      this.loginController = this.addInteraction(new LoginController(loginHelper, (Function2)(new RegSuccessHandler(this)), (Function2)(new ErrorHandler(this))));
   }

   public static final DomikRouter getDomikRouter(PhoneViewModel viewModel) {
      return viewModel.domikRouter;
   }

   public static final LiteRegRouter getLiteRegRouter(PhoneViewModel viewModel) {
      return viewModel.liteRegRouter;
   }

   public static final DomikReporter getStatefulReporter(PhoneViewModel viewModel) {
      return viewModel.reporter;
   }

   /**
    * Static bridge that PhoneResultHandler uses to reach the private handleSmsResult.
    */
   public static final void handlePhoneResult(PhoneViewModel viewModel, RegistrationTrack track, SmsSendResult result) {
      viewModel.handleSmsResult(track, result);
   }
}
