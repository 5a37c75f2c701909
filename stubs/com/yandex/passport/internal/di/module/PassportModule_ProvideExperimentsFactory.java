// Stand-in for the Dagger factory of the sign-in SDK's experiments.
package com.yandex.passport.internal.di.module;

import com.yandex.passport.core.experiments.ExperimentsSchema;

import dagger.internal.Factory;

public final class PassportModule_ProvideExperimentsFactory {
    public static Factory<ExperimentsSchema> create(PassportModule module, Object... dependencies) {
        return ExperimentsSchema::new;
    }
}
