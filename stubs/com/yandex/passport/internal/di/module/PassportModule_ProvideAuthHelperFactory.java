// Stand-in for the Dagger factory of the sign-in SDK's auth helper.
package com.yandex.passport.internal.di.module;

import android.content.Context;

import com.yandex.passport.internal.data.accounts.AuthHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PassportModule_ProvideAuthHelperFactory {
    public static Factory<AuthHelper> create(PassportModule module, Provider<Context> context, Object... dependencies) {
        return () -> new AuthHelper(context.get());
    }
}
