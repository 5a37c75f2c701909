// Stand-in for the Dagger factory of the sign-in SDK's file storage: the graph is wired with it; the
// stand-in's file storage holds nothing, so its plain constructor makes it.
package com.yandex.passport.internal.di.module;

import com.yandex.passport.internal.files.FileStorage;
import dagger.internal.Factory;

public final class PassportModule_ProvideFileStorageFactory {
    public static Factory<FileStorage> create(Object... dependencies) {
        return FileStorage::new;
    }
}
