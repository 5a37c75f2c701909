// Stand-in for the Dagger factory of the sign-in SDK's token cache: the graph is wired with it; the
// stand-in's token cache holds nothing, so its plain constructor makes it.
package com.yandex.passport.internal.data.token;

import dagger.internal.Factory;

public final class TokenCache_Factory {
    public static Factory<TokenCache> create(Object... dependencies) {
        return TokenCache::new;
    }
}
