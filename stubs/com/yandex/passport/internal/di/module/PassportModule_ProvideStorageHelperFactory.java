// Stand-in for the Dagger factory of the sign-in SDK's storage helper: the graph is wired with it; the
// stand-in's storage helper holds nothing, so its plain constructor makes it.
package com.yandex.passport.internal.di.module;

import com.yandex.passport.internal.data.repository.StorageHelper;
import dagger.internal.Factory;

public final class PassportModule_ProvideStorageHelperFactory {
    public static Factory<StorageHelper> create(Object... dependencies) {
        return StorageHelper::new;
    }
}
