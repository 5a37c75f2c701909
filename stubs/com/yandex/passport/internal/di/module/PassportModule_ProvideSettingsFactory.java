// Stand-in for the Dagger factory of the sign-in SDK's settings: the graph is wired with it; the
// stand-in's settings holds nothing, so its plain constructor makes it.
package com.yandex.passport.internal.di.module;

import com.yandex.passport.internal.core.Settings;
import dagger.internal.Factory;

public final class PassportModule_ProvideSettingsFactory {
    public static Factory<Settings> create(Object... dependencies) {
        return Settings::new;
    }
}
