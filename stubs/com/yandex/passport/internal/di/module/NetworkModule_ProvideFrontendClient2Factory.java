// Stand-in for the Dagger factory of the sign-in SDK's frontend client: the graph is wired with it; the
// stand-in's frontend client holds nothing, so its plain constructor makes it.
package com.yandex.passport.internal.di.module;

import com.yandex.passport.network.client.FrontendClient;
import dagger.internal.Factory;

public final class NetworkModule_ProvideFrontendClient2Factory {
    public static Factory<FrontendClient> create(Object... dependencies) {
        return FrontendClient::new;
    }
}
