// Stand-in for the Dagger factory of the sign-in SDK's accounts updater: the graph is wired with it; the
// stand-in's accounts updater holds nothing, so its plain constructor makes it.
package com.yandex.passport.internal.routing.updates;

import dagger.internal.Factory;

public final class AccountsUpdater_Factory {
    public static Factory<AccountsUpdater> create(Object... dependencies) {
        return AccountsUpdater::new;
    }
}
