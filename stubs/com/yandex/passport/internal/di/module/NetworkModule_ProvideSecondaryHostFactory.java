// Stand-in for the Dagger factory of the sign-in SDK's string: the graph is wired with it; the
// stand-in's string holds nothing, so its plain constructor makes it.
package com.yandex.passport.internal.di.module;

import dagger.internal.Factory;

public final class NetworkModule_ProvideSecondaryHostFactory {
    public static Factory<String> create(Object... dependencies) {
        return String::new;
    }
}
