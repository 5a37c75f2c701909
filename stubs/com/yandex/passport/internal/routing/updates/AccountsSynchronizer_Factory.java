// Stand-in for the Dagger factory of the sign-in SDK's accounts synchronizer: the graph is wired with it; the
// stand-in's accounts synchronizer holds nothing, so its plain constructor makes it.
package com.yandex.passport.internal.routing.updates;

import dagger.internal.Factory;

public final class AccountsSynchronizer_Factory {
    public static Factory<AccountsSynchronizer> create(Object... dependencies) {
        return AccountsSynchronizer::new;
    }
}
