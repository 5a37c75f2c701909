// Stand-in for the Dagger factory of the sign-in SDK's account updater: the graph is wired with it; the
// stand-in's account updater holds nothing, so its plain constructor makes it.
package com.yandex.passport.internal.di.module;

import com.yandex.passport.internal.core.accounts.AccountUpdater;
import dagger.internal.Factory;

public final class PassportModule_ProvideAccountUpdaterFactory {
    public static Factory<AccountUpdater> create(Object... dependencies) {
        return AccountUpdater::new;
    }
}
