// Stand-in for the Dagger factory of the sign-in SDK's preferences migration: the first commit's
// PreferencesMigratorFactory, given the graph's bootstrap (UiRouter) and sharing switch (LoginRouter).
package com.yandex.passport.internal.core;

import android.content.Context;

import com.yandex.passport.database.AccountStorage;
import com.yandex.passport.internal.di.PreferencesMigrator;
import com.yandex.passport.internal.di.PreferencesMigratorFactory;
import com.yandex.passport.internal.routing.LoginRouter;
import com.yandex.passport.internal.routing.UiRouter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PreferencesMigrator_Factory {
    public static Factory<PreferencesMigrator> create(Provider<Context> context, Provider<AccountStorage> preferences,
                                                      Provider<UiRouter> bootstrap, Provider<LoginRouter> sharingSwitch) {
        return PreferencesMigratorFactory.create(context, preferences, bootstrap::get, sharingSwitch::get);
    }
}
