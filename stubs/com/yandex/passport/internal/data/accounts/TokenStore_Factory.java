// Stand-in for the Dagger factory of the sign-in SDK's token store: the graph is wired with it; the
// stand-in's token store holds nothing, so its plain constructor makes it.
package com.yandex.passport.internal.data.accounts;

import dagger.internal.Factory;

public final class TokenStore_Factory {
    public static Factory<TokenStore> create(Object... dependencies) {
        return TokenStore::new;
    }
}
