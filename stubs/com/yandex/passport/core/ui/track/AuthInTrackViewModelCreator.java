// Stand-in for the sign-in SDK's maker of the model of sending an account to a track, from the
// SDK's parts.
package com.yandex.passport.core.ui.track;

import com.yandex.passport.core.di.PassportInjector;

import java.util.concurrent.Callable;

public final class AuthInTrackViewModelCreator implements Callable<AuthInTrackViewModel> {
    public static final AuthInTrackViewModelCreator INSTANCE = new AuthInTrackViewModelCreator();

    @Override
    public AuthInTrackViewModel call() {
        return new AuthInTrackViewModel(PassportInjector.getComponent().getAccountsRepository());
    }
}
