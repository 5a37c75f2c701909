// Stand-in for the Dagger factory of the sign-in SDK's HTTP client.
package com.yandex.passport.internal.di.module;

import dagger.internal.Factory;

import okhttp3.OkHttpClient;

public final class NetworkModule_ProvideHttpClientFactory {
    public static Factory<OkHttpClient> create(NetworkModule module, Object properties) {
        return OkHttpClient::new;
    }
}
