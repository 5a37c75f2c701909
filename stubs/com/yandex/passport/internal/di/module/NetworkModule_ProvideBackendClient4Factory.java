// Stand-in for the Dagger factory of the sign-in SDK's backend client: the graph is wired with it; the
// stand-in's backend client holds nothing, so its plain constructor makes it.
package com.yandex.passport.internal.di.module;

import com.yandex.passport.internal.network.client.BackendClient;
import dagger.internal.Factory;

public final class NetworkModule_ProvideBackendClient4Factory {
    public static Factory<BackendClient> create(Object... dependencies) {
        return BackendClient::new;
    }
}
