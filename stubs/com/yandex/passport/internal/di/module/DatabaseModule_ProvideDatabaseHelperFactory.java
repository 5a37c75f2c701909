// Stand-in for the Dagger factory of the sign-in SDK's own database (database.SubscriptionDbHelper).
package com.yandex.passport.internal.di.module;

import android.content.Context;

import com.yandex.passport.database.SubscriptionDbHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DatabaseModule_ProvideDatabaseHelperFactory {
    public static Factory<SubscriptionDbHelper> create(DatabaseModule module, Provider<Context> context) {
        return () -> new SubscriptionDbHelper(context.get());
    }
}
