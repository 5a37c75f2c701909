// Stand-in for the Dagger factory of the sign-in SDK's database client helper: the graph makes it
// and keeps none of it (the first commit discards it).
package com.yandex.passport.internal.di.module;

import dagger.internal.Factory;

public final class PassportModule_ProvideDatabaseClientHelperFactory {
    public static Factory<Object> create(PassportModule module, Object... dependencies) {
        return Object::new;
    }
}
