// Stand-in for the Dagger factory of the sign-in SDK's login screen backgrounds.
package com.yandex.passport.internal.di.module;

import android.content.Context;

import com.yandex.passport.ui.domik.background.BackgroundsChooser;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PassportModule_ProvideBackgroundsChooserFactory {
    public static Factory<BackgroundsChooser> create(PassportModule module, Provider<Context> context) {
        return () -> new BackgroundsChooser(context.get());
    }
}
