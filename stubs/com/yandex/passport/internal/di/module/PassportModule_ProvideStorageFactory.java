// Stand-in for the Dagger factory of the sign-in SDK's storage: the graph is wired with it; the
// stand-in's storage holds nothing, so its plain constructor makes it.
package com.yandex.passport.internal.di.module;

import com.yandex.passport.internal.storage.Storage;
import dagger.internal.Factory;

public final class PassportModule_ProvideStorageFactory {
    public static Factory<Storage> create(Object... dependencies) {
        return Storage::new;
    }
}
