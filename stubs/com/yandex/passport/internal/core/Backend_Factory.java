// Stand-in for the Dagger factory of the sign-in SDK's backend: the graph is wired with it; the
// stand-in's backend holds nothing, so its plain constructor makes it.
package com.yandex.passport.internal.core;

import dagger.internal.Factory;

public final class Backend_Factory {
    public static Factory<Backend> create(Object... dependencies) {
        return Backend::new;
    }
}
