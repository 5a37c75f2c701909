// Stand-in for the Dagger factory of the sign-in SDK's backend clients per environment. The sign-in
// backend is not rebuilt, so the graph's provider holds no clients: asking it for one fails as for an
// unknown environment.
package com.yandex.passport.internal.di.module;

import com.yandex.passport.network.client.ApiClientProvider;

import dagger.internal.Factory;

import java.util.Collections;

public final class NetworkModule_ProvideApiClientProviderFactory {
    public static Factory<ApiClientProvider> create(NetworkModule module, Object backendClients, Object frontendClients) {
        return () -> new ApiClientProvider(Collections.emptyMap(), Collections.emptyMap());
    }
}
