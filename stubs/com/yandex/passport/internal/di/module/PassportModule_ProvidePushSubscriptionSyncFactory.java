// Stand-in for the Dagger factory of the sign-in SDK's push subscription sync, with the app's push
// token provider.
package com.yandex.passport.internal.di.module;

import com.yandex.passport.database.SubscriptionDao;
import com.yandex.passport.internal.PassportProperties;
import com.yandex.passport.internal.core.accounts.AccountsRepository;
import com.yandex.passport.internal.core.accounts.ErrorHandler;
import com.yandex.passport.network.client.ApiClientProvider;
import com.yandex.passport.push.PushSubscriptionSync;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PassportModule_ProvidePushSubscriptionSyncFactory {
    public static Factory<PushSubscriptionSync> create(PassportModule module, Provider<PassportProperties> properties,
                                                       Provider<SubscriptionDao> subscriptions, Provider<AccountsRepository> accounts,
                                                       Provider<ErrorHandler> errorHandler, Provider<ApiClientProvider> clients) {
        // Calls properties.get() twice, so an unscoped provider may give two objects; a generated
        // Dagger factory reads each provider once per get().
        return () -> new PushSubscriptionSync(properties.get().properties.getPushTokenProvider(), properties.get(),
                subscriptions.get(), accounts.get(), errorHandler.get(), clients.get());
    }
}
