// Stand-in for the Dagger factory of the sign-in SDK's session store: the graph is wired with it; the
// stand-in's session store holds nothing, so its plain constructor makes it.
package com.yandex.passport.internal.di.module;

import com.yandex.passport.internal.config.SessionStore;
import dagger.internal.Factory;

public final class PassportModule_ProvideSessionStoreFactory {
    public static Factory<SessionStore> create(Object... dependencies) {
        return SessionStore::new;
    }
}
