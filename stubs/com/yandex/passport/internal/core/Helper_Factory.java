// Stand-in for the Dagger factory of the sign-in SDK's helper (internal.Helper).
package com.yandex.passport.internal.core;

import com.yandex.passport.internal.Helper;

import dagger.internal.Factory;

public final class Helper_Factory {
    public static Factory<Helper> create(Object properties) {
        return Helper::new;
    }
}
