package com.yandex.passport.internal.ui.domik.password;

import androidx.annotation.NonNull;

import com.yandex.passport.analytics.DomikReporter.DomikScreen;
import com.yandex.passport.di.PassportComponent;
import com.yandex.passport.domik.RegTrack;
import com.yandex.passport.internal.ui.domik.base.BaseDomikFragment;
import com.yandex.passport.internal.ui.domik.common.BaseTrackFragment;

/**
 * UI для ввода нового пароля.
 */
public class PasswordCreationFragment extends BaseTrackFragment<PasswordCreationViewModel, RegTrack> {

    public static final String TAG = "com.yandex.passport.a.t.i.o.a";

    @Override
    public DomikScreen getScreen() {
        return DomikScreen.PASSWORD_CREATION;
    }

    /**
     * Built through BaseDomikFragment.create, so the track is stored the same way as on the other
     * Domik screens.
     */
    public static PasswordCreationFragment newInstance(RegTrack track) {
        return BaseDomikFragment.baseNewInstance(track, PasswordCreationFragment::new);
    }

    @Override
    @NonNull
    public PasswordCreationViewModel createViewModel(@NonNull PassportComponent component) {
        return getDomikComponent().getPasswordCreationViewModel();
    }

    /**
     * Both user inputs go into the track handed to the login controller. The registration result
     * comes back through the controller's callback, not from this method.
     */
    @Override
    public void createAccount(@NonNull String password, @NonNull String firstName) {
        viewModel.loginController.register(track.withPassword(password).withFirstName(firstName));
    }
}
