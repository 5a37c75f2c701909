// Stand-in for the Dagger factory of the sign-in SDK's information about the app.
package com.yandex.passport.internal.di.module;

import android.content.Context;

import com.yandex.passport.internal.ApplicationInfo;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PassportModule_ProvideApplicationInfoFactory {
    public static Factory<ApplicationInfo> create(PassportModule module, Provider<Context> context, Object helper) {
        return () -> new ApplicationInfo(context.get());
    }
}
