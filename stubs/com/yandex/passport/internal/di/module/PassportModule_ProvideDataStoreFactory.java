// Stand-in for the Dagger factory of the sign-in SDK's data store: the graph is wired with it; the
// stand-in's data store holds nothing, so its plain constructor makes it.
package com.yandex.passport.internal.di.module;

import com.yandex.passport.internal.data.datastore.DataStore;
import dagger.internal.Factory;

public final class PassportModule_ProvideDataStoreFactory {
    public static Factory<DataStore> create(Object... dependencies) {
        return DataStore::new;
    }
}
