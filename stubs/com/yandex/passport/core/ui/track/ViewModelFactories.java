// Stand-in for the sign-in SDK's maker of the model of signing in by a track, from the SDK's parts.
package com.yandex.passport.core.ui.track;

import com.yandex.passport.core.di.PassportInjector;

import java.util.concurrent.Callable;

public final class ViewModelFactories implements Callable<AuthByTrackViewModel> {
    public static final ViewModelFactories INSTANCE = new ViewModelFactories();

    @Override
    public AuthByTrackViewModel call() {
        return new AuthByTrackViewModel(PassportInjector.getComponent().getAuthClient());
    }
}
