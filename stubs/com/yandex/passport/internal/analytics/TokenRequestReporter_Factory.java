// Stand-in for the Dagger factory of the sign-in SDK's token request reporter: the graph is wired with it; the
// stand-in's token request reporter holds nothing, so its plain constructor makes it.
package com.yandex.passport.internal.analytics;

import dagger.internal.Factory;

public final class TokenRequestReporter_Factory {
    public static Factory<TokenRequestReporter> create(Object... dependencies) {
        return TokenRequestReporter::new;
    }
}
