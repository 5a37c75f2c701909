// Stand-in for the Dagger factory of the sign-in SDK's auth flow: the graph is wired with it; the
// stand-in's auth flow holds nothing, so its plain constructor makes it.
package com.yandex.passport.internal.di.module;

import com.yandex.passport.internal.auth.AuthFlow;
import dagger.internal.Factory;

public final class NetworkModule_ProvideAuthFlowFactory {
    public static Factory<AuthFlow> create(Object... dependencies) {
        return AuthFlow::new;
    }
}
