// Stand-in for the Dagger factory of the sign-in SDK's permissions helper: the graph is wired with it; the
// stand-in's permissions helper holds nothing, so its plain constructor makes it.
package com.yandex.passport.internal.di.module;

import com.yandex.passport.internal.permissions.PermissionsHelper;
import dagger.internal.Factory;

public final class PassportModule_ProvidePermissionsHelperFactory {
    public static Factory<PermissionsHelper> create(Object... dependencies) {
        return PermissionsHelper::new;
    }
}
