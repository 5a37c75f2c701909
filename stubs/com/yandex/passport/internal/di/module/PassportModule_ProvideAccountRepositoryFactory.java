// Stand-in for the Dagger factory of the sign-in SDK's account repository: the graph is wired with it; the
// stand-in's account repository holds nothing, so its plain constructor makes it.
package com.yandex.passport.internal.di.module;

import com.yandex.passport.internal.data.repository.AccountRepository;
import dagger.internal.Factory;

public final class PassportModule_ProvideAccountRepositoryFactory {
    public static Factory<AccountRepository> create(Object... dependencies) {
        return AccountRepository::new;
    }
}
