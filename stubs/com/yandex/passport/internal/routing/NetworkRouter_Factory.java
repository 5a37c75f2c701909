// Stand-in for the Dagger factory of the sign-in SDK's network router: the graph is wired with it; the
// stand-in's network router holds nothing, so its plain constructor makes it.
package com.yandex.passport.internal.routing;

import dagger.internal.Factory;

public final class NetworkRouter_Factory {
    public static Factory<NetworkRouter> create(Object... dependencies) {
        return NetworkRouter::new;
    }
}
