// Stand-in for the Dagger factory of the sign-in SDK's token db: the graph is wired with it; the
// stand-in's token db holds nothing, so its plain constructor makes it.
package com.yandex.passport.internal.di.module;

import com.yandex.passport.internal.data.token.TokenDb;
import dagger.internal.Factory;

public final class PassportModule_ProvideTokenDbFactory {
    public static Factory<TokenDb> create(Object... dependencies) {
        return TokenDb::new;
    }
}
