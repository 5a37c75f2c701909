// Stand-in for the Dagger factory of the sign-in SDK's router of the light registration.
package com.yandex.passport.internal.ui.domik.component;

import com.yandex.passport.domik.DomikRouter;
import com.yandex.passport.internal.ui.domik.lite.LiteRegRouter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DomikModule_ProvideLiteRegRouterFactory {
    public static Factory<LiteRegRouter> create(Object module, Object commonViewModel, Provider<DomikRouter> domikRouter,
                                                Object environment) {
        return () -> new LiteRegRouter(domikRouter.get());
    }
}
