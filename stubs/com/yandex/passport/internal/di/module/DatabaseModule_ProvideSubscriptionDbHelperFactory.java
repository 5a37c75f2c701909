// Stand-in for the Dagger factory of the sign-in SDK's legacy token database (database.TokenDatabase).
package com.yandex.passport.internal.di.module;

import android.content.Context;

import com.yandex.passport.database.TokenDatabase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DatabaseModule_ProvideSubscriptionDbHelperFactory {
    public static Factory<TokenDatabase> create(DatabaseModule module, Provider<Context> context) {
        return () -> new TokenDatabase(context.get());
    }
}
