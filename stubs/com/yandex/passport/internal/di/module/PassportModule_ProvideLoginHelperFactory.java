// Stand-in for the Dagger factory of the sign-in SDK's request analytics parameters: no defaults
// beyond the calling app's id and version, which TokenCallback adds per request.
package com.yandex.passport.internal.di.module;

import com.yandex.passport.analytics.TokenCallback;

import dagger.internal.Factory;

import java.util.Collections;

public final class PassportModule_ProvideLoginHelperFactory {
    public static Factory<TokenCallback> create(PassportModule module, Object context, Object properties) {
        return () -> new TokenCallback(Collections.emptyMap());
    }
}
