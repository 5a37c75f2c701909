// Stand-in for the Dagger factory of the sign-in SDK's account retriever: the graph is wired with it; the
// stand-in's account retriever holds nothing, so its plain constructor makes it.
package com.yandex.passport.internal.di.module;

import com.yandex.passport.internal.data.accounts.AccountRetriever;
import dagger.internal.Factory;

public final class PassportModule_ProvideAccountRetrieverFactory {
    public static Factory<AccountRetriever> create(Object... dependencies) {
        return AccountRetriever::new;
    }
}
