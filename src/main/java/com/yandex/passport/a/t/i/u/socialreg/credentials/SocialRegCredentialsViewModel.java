/*
 * Backs the credentials screen with two interactions registered through addInteraction. A
 * ClientChooserViewModel is exposed to BaseCredentialsFragment through the provider interface, and
 * a LoginController sends its results to a SocialRegCredentialsCallback. The fragment calls
 * loginController directly to register. The callback then posts errors back here, reading the
 * inherited errors field through getErrors.
 */
package com.yandex.passport.a.t.i.u.socialreg.credentials;

import com.yandex.passport.analytics.DomikReporter;
import com.yandex.passport.internal.di.AuthClient;
import com.yandex.passport.internal.interaction.ClientChooserViewModel;
import com.yandex.passport.internal.interaction.LoginController;
import com.yandex.passport.network.client.ApiClientProvider;
import com.yandex.passport.internal.ui.domik.DomikErrors;
import com.yandex.passport.internal.ui.domik.base.BaseDomikViewModel;
import com.yandex.passport.internal.ui.domik.credentials.BaseCredentialsFragment;
import com.yandex.passport.internal.ui.domik.track.SocialRegRouter;

public class SocialRegCredentialsViewModel extends BaseDomikViewModel
    implements BaseCredentialsFragment.ClientChooserViewModelProvider {

    public final ClientChooserViewModel clientChooserViewModel;

    public final LoginController loginController;

    /**
     * Unlike the other social registration view models, clientChooser comes first;
     * SocialRegCredentialsViewModel_Factory.create passes arguments in this order.
     */
    public SocialRegCredentialsViewModel(ApiClientProvider clientChooser,
                                         AuthClient loginHelper,
                                         SocialRegRouter socialRegRouter,
                                         DomikReporter statefulReporter) {
        clientChooserViewModel = addInteraction(new ClientChooserViewModel(clientChooser));
        // Typed as the listener interface, the callback is held only by the controller, since no
        // field of this class keeps it.
        final LoginController.Listener callback =
            new SocialRegCredentialsCallback(this, statefulReporter, socialRegRouter);
        loginController = addInteraction(new LoginController(loginHelper, clientChooser, callback));
    }

    // Gives the callback access to the inherited errors field
    public static DomikErrors getErrors(SocialRegCredentialsViewModel viewModel) {
        return viewModel.errors;
    }

    @Override
    public ClientChooserViewModel getClientChooserViewModel() {
        return clientChooserViewModel;
    }
}
