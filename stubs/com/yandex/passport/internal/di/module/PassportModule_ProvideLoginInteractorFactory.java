// Stand-in for the Dagger factory of the sign-in SDK's login interactor: the graph is wired with it; the
// stand-in's login interactor holds nothing, so its plain constructor makes it.
package com.yandex.passport.internal.di.module;

import com.yandex.passport.internal.data.accounts.LoginInteractor;
import dagger.internal.Factory;

public final class PassportModule_ProvideLoginInteractorFactory {
    public static Factory<LoginInteractor> create(Object... dependencies) {
        return LoginInteractor::new;
    }
}
