/*
 * Holds the choose-login screen's interactions: a LoginController wired to
 * SocialRegChooseLoginCallback and a ClientChooserViewModel, both registered through
 * addInteraction so the base view model manages them. The callback keeps a reference back to this
 * view model and posts registration errors onto its result live data. It uses getErrors to reach
 * the inherited errors field.
 */
package com.yandex.passport.a.t.i.u.socialreg.chooselogin;

import com.yandex.passport.analytics.DomikReporter;
import com.yandex.passport.internal.di.AuthClient;
import com.yandex.passport.internal.interaction.ClientChooserViewModel;
import com.yandex.passport.internal.interaction.LoginController;
import com.yandex.passport.network.client.ApiClientProvider;
import com.yandex.passport.internal.ui.domik.DomikErrors;
import com.yandex.passport.domik.DomikRouter;
import com.yandex.passport.internal.ui.domik.base.BaseDomikViewModel;
import com.yandex.passport.internal.ui.domik.chooselogin.BaseChooseLoginFragment;

public final class SocialRegChooseLoginViewModel extends BaseDomikViewModel
    implements BaseChooseLoginFragment.ClientChooserViewModelProvider {

    public final SocialRegChooseLoginCallback callback;

    public final LoginController loginController;

    public final ClientChooserViewModel clientChooserViewModel;

    public SocialRegChooseLoginViewModel(AuthClient loginHelper,
                                         ApiClientProvider clientChooser,
                                         DomikRouter domikRouter,
                                         DomikReporter statefulReporter) {
        // The callback must exist before the LoginController is built, since the controller takes
        // it as its listener.
        callback = new SocialRegChooseLoginCallback(this, statefulReporter, domikRouter);
        loginController = addInteraction(new LoginController(loginHelper, clientChooser, callback));
        // Both interactions share the same ApiClientProvider instance passed to the constructor.
        clientChooserViewModel = addInteraction(new ClientChooserViewModel(clientChooser));
    }

    // Gives the callback access to the inherited errors field
    public static DomikErrors getErrors(SocialRegChooseLoginViewModel viewModel) {
        return viewModel.errors;
    }

    public final LoginController getLoginController() {
        return loginController;
    }

    @Override
    public ClientChooserViewModel getClientChooserViewModel() {
        return clientChooserViewModel;
    }
}
