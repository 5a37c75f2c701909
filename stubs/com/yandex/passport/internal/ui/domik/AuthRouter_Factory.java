// Stand-in for the Dagger factory of the sign-in SDK's router of the sign-in screens.
package com.yandex.passport.internal.ui.domik;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AuthRouter_Factory {
    public static Factory<AuthRouter> create(Provider<CommonViewModel> commonViewModel, Object environment) {
        return () -> new AuthRouter(commonViewModel.get());
    }
}
