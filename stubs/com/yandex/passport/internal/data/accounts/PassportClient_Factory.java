// Stand-in for the Dagger factory of the sign-in SDK's passport client: the graph is wired with it; the
// stand-in's passport client holds nothing, so its plain constructor makes it.
package com.yandex.passport.internal.data.accounts;

import dagger.internal.Factory;

public final class PassportClient_Factory {
    public static Factory<PassportClient> create(Object... dependencies) {
        return PassportClient::new;
    }
}
