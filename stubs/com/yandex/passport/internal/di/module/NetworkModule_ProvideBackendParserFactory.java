// Stand-in for the Dagger factory of the sign-in SDK's backend parser: the graph is wired with it; the
// stand-in's backend parser holds nothing, so its plain constructor makes it.
package com.yandex.passport.internal.di.module;

import com.yandex.passport.internal.network.BackendParser;
import dagger.internal.Factory;

public final class NetworkModule_ProvideBackendParserFactory {
    public static Factory<BackendParser> create(Object... dependencies) {
        return BackendParser::new;
    }
}
