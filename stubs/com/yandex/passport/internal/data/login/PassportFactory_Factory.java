// Stand-in for the Dagger factory of the sign-in SDK's passport factory: the graph is wired with it; the
// stand-in's passport factory holds nothing, so its plain constructor makes it.
package com.yandex.passport.internal.data.login;

import dagger.internal.Factory;

public final class PassportFactory_Factory {
    public static Factory<PassportFactory> create(Object... dependencies) {
        return PassportFactory::new;
    }
}
