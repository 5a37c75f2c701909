package com.yandex.passport.internal.ui.domik.password;

import androidx.annotation.NonNull;

import com.yandex.passport.analytics.DomikReporter;
import com.yandex.passport.internal.interaction.ClientChooserViewModel;
import com.yandex.passport.internal.interaction.LoginController;
import com.yandex.passport.internal.di.AuthClient;
import com.yandex.passport.network.client.ApiClientProvider;
import com.yandex.passport.domik.DomikRouter;
import com.yandex.passport.internal.ui.domik.base.BaseDomikViewModel;
import com.yandex.passport.internal.ui.domik.common.BaseTrackFragment.ClientStorageHolder;

/**
 * ViewModel для ввода нового пароля.
 */
public class PasswordCreationViewModel extends BaseDomikViewModel implements ClientStorageHolder {

    @NonNull
    public final ClientChooserViewModel clientStorage;

    @NonNull
    public final LoginController loginController;

    public PasswordCreationViewModel(@NonNull AuthClient loginHelper,
                                            @NonNull ApiClientProvider clientChooser,
                                            @NonNull DomikRouter router,
                                            @NonNull DomikReporter reporter) {
        clientStorage = addInteraction(new ClientChooserViewModel(clientChooser));
        // The callback is created before the controller because the controller takes it as a
        // constructor argument. The errors field comes from the base view model, so it is already
        // set here.
        RegistrationSuccessCallback callback = new RegistrationSuccessCallback(this,
                reporter,
                router);
        loginController = addInteraction(new LoginController(
                loginHelper,
                errors,
                callback
        ));
    }

    /**
     * Meets ClientStorageHolder by returning the instance registered in the constructor.
     */
    @NonNull
    @Override
    public ClientChooserViewModel getClientStorage() {
        return clientStorage;
    }
}
