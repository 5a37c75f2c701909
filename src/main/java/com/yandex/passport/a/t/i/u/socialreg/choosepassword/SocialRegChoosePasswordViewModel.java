/*
 * Owns the single LoginController for the password screen. It is registered with addInteraction
 * and reports to a SocialRegChoosePasswordCallback that holds this view model, the reporter and
 * the social registration router. The callback reads the inherited errors through the static
 * getErrors to turn failures into posted error codes. The fragment reaches the controller through
 * getLoginController.
 */
package com.yandex.passport.a.t.i.u.socialreg.choosepassword;

import com.yandex.passport.analytics.DomikReporter;
import com.yandex.passport.internal.di.AuthClient;
import com.yandex.passport.internal.interaction.LoginController;
import com.yandex.passport.network.client.ApiClientProvider;
import com.yandex.passport.internal.ui.domik.DomikErrors;
import com.yandex.passport.internal.ui.domik.base.BaseDomikViewModel;
import com.yandex.passport.internal.ui.domik.track.SocialRegRouter;

public final class SocialRegChoosePasswordViewModel extends BaseDomikViewModel {

    public final SocialRegChoosePasswordCallback callback;

    public final LoginController loginController;

    public SocialRegChoosePasswordViewModel(AuthClient loginHelper,
                                            ApiClientProvider clientChooser,
                                            SocialRegRouter socialRegRouter,
                                            DomikReporter statefulReporter) {
        // Created before the controller, which takes it as its listener.
        callback = new SocialRegChoosePasswordCallback(this, statefulReporter, socialRegRouter);
        loginController = addInteraction(new LoginController(loginHelper, clientChooser, callback));
    }

    // Gives the callback access to the inherited errors field
    public static DomikErrors getErrors(SocialRegChoosePasswordViewModel viewModel) {
        return viewModel.errors;
    }

    public final LoginController getLoginController() {
        return loginController;
    }
}
