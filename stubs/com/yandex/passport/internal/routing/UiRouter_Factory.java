// Stand-in for the Dagger factory of the sign-in SDK's UI router.
package com.yandex.passport.internal.routing;

import dagger.internal.Factory;

public final class UiRouter_Factory {
    public static Factory<UiRouter> create(Object... dependencies) {
        return UiRouter::new;
    }
}
