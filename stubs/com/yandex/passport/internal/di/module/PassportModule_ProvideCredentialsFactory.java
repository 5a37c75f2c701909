// Stand-in for the Dagger factory of the sign-in SDK's credentials: the graph is wired with it; the
// stand-in's credentials holds nothing, so its plain constructor makes it.
package com.yandex.passport.internal.di.module;

import com.yandex.passport.internal.data.login.Credentials;
import dagger.internal.Factory;

public final class PassportModule_ProvideCredentialsFactory {
    public static Factory<Credentials> create(Object... dependencies) {
        return Credentials::new;
    }
}
