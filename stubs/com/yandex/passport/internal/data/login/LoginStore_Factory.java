// Stand-in for the Dagger factory of the sign-in SDK's login store: the graph is wired with it; the
// stand-in's login store holds nothing, so its plain constructor makes it.
package com.yandex.passport.internal.data.login;

import dagger.internal.Factory;

public final class LoginStore_Factory {
    public static Factory<LoginStore> create(Object... dependencies) {
        return LoginStore::new;
    }
}
