// Stand-in for the Dagger factory of the sign-in SDK's network reporter: the graph is wired with it; the
// stand-in's network reporter holds nothing, so its plain constructor makes it.
package com.yandex.passport.internal.di.module;

import com.yandex.passport.internal.analytics.NetworkReporter;
import dagger.internal.Factory;

public final class NetworkModule_ProvideNetworkReporterFactory {
    public static Factory<NetworkReporter> create(Object... dependencies) {
        return NetworkReporter::new;
    }
}
