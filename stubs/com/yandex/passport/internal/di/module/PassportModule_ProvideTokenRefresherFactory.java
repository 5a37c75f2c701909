// Stand-in for the Dagger factory of the sign-in SDK's token refresher: the graph is wired with it; the
// stand-in's token refresher holds nothing, so its plain constructor makes it.
package com.yandex.passport.internal.di.module;

import com.yandex.passport.internal.data.token.TokenRefresher;
import dagger.internal.Factory;

public final class PassportModule_ProvideTokenRefresherFactory {
    public static Factory<TokenRefresher> create(Object... dependencies) {
        return TokenRefresher::new;
    }
}
