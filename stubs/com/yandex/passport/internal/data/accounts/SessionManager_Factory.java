// Stand-in for the Dagger factory of the sign-in SDK's session manager: the graph is wired with it; the
// stand-in's session manager holds nothing, so its plain constructor makes it.
package com.yandex.passport.internal.data.accounts;

import dagger.internal.Factory;

public final class SessionManager_Factory {
    public static Factory<SessionManager> create(Object... dependencies) {
        return SessionManager::new;
    }
}
