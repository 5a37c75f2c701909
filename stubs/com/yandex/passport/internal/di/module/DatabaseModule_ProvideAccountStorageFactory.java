// Stand-in for the Dagger factory of the sign-in SDK's preferences (database.AccountStorage).
package com.yandex.passport.internal.di.module;

import android.content.Context;

import com.yandex.passport.database.AccountStorage;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DatabaseModule_ProvideAccountStorageFactory {
    public static Factory<AccountStorage> create(DatabaseModule module, Provider<Context> context) {
        return () -> new AccountStorage(context.get());
    }
}
