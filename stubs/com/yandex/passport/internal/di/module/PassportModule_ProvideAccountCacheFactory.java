// Stand-in for the Dagger factory of the sign-in SDK's account cache.
package com.yandex.passport.internal.di.module;

import com.yandex.passport.internal.core.accounts.AccountCache;

import dagger.internal.Factory;

public final class PassportModule_ProvideAccountCacheFactory {
    public static Factory<AccountCache> create(PassportModule module, Object... dependencies) {
        return AccountCache::new;
    }
}
