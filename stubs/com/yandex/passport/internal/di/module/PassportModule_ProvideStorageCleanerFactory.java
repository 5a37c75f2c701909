// Stand-in for the Dagger factory of the sign-in SDK's token storage cleaner.
package com.yandex.passport.internal.di.module;

import com.yandex.passport.analytics.ErrorReporter;
import com.yandex.passport.database.SubscriptionDbHelper;
import com.yandex.passport.database.TokenDatabase;
import com.yandex.passport.token.repository.StorageCleaner;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PassportModule_ProvideStorageCleanerFactory {
    public static Factory<StorageCleaner> create(PassportModule module, Provider<SubscriptionDbHelper> database,
                                                 Provider<TokenDatabase> legacy, Provider<ErrorReporter> errorReporter) {
        // The module is ignored, unlike a Dagger-generated factory, whose get() calls the module's
        // provide method.
        return () -> new StorageCleaner(database.get(), legacy.get(), errorReporter.get());
    }
}
