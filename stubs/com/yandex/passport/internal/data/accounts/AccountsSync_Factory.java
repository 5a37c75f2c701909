// Stand-in for the Dagger factory of the sign-in SDK's accounts sync: the graph is wired with it; the
// stand-in's accounts sync holds nothing, so its plain constructor makes it.
package com.yandex.passport.internal.data.accounts;

import dagger.internal.Factory;

public final class AccountsSync_Factory {
    public static Factory<AccountsSync> create(Object... dependencies) {
        return AccountsSync::new;
    }
}
