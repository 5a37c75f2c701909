// Stand-in for the Dagger factory of the sign-in SDK's push subscription table (database.SubscriptionDao).
package com.yandex.passport.internal.di.module;

import com.yandex.passport.database.SubscriptionDao;
import com.yandex.passport.database.SubscriptionDbHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DatabaseModule_ProvideSubscriptionDaoFactory {
    public static Factory<SubscriptionDao> create(DatabaseModule module, Provider<SubscriptionDbHelper> database) {
        return () -> new SubscriptionDao(database.get());
    }
}
