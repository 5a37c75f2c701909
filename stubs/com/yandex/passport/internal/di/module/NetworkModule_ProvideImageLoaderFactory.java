// Stand-in for the Dagger factory of the sign-in SDK's avatar loader.
package com.yandex.passport.internal.di.module;

import com.yandex.passport.internal.network.image.ImageLoader;

import dagger.internal.Factory;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class NetworkModule_ProvideImageLoaderFactory {
    public static Factory<ImageLoader> create(NetworkModule module, Provider<OkHttpClient> httpClient) {
        return () -> new ImageLoader(httpClient.get());
    }
}
