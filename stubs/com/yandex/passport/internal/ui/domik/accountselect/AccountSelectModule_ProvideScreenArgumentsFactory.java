// Stand-in for the Dagger factory of the account select screen's arguments.
package com.yandex.passport.internal.ui.domik.accountselect;

import android.os.Bundle;

import dagger.internal.Factory;

public final class AccountSelectModule_ProvideScreenArgumentsFactory implements Factory<Bundle> {
    private final AccountSelectModule module;

    private AccountSelectModule_ProvideScreenArgumentsFactory(AccountSelectModule module) {
        this.module = module;
    }

    public static AccountSelectModule_ProvideScreenArgumentsFactory create(AccountSelectModule module) {
        return new AccountSelectModule_ProvideScreenArgumentsFactory(module);
    }

    @Override
    public Bundle get() {
        return module.arguments;
    }
}
