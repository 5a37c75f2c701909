// Stand-in for the Dagger factory of the sign-in SDK's token storage: the graph is wired with it; the
// stand-in's token storage holds nothing, so its plain constructor makes it.
package com.yandex.passport.internal.di.module;

import com.yandex.passport.internal.data.token.TokenStorage;
import dagger.internal.Factory;

public final class PassportModule_ProvideTokenStorageFactory {
    public static Factory<TokenStorage> create(Object... dependencies) {
        return TokenStorage::new;
    }
}
