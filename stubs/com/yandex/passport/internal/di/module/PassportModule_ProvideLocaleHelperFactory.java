// Stand-in for the Dagger factory of the sign-in SDK's locale helper: the graph is wired with it; the
// stand-in's locale helper holds nothing, so its plain constructor makes it.
package com.yandex.passport.internal.di.module;

import com.yandex.passport.internal.locale.LocaleHelper;
import dagger.internal.Factory;

public final class PassportModule_ProvideLocaleHelperFactory {
    public static Factory<LocaleHelper> create(Object... dependencies) {
        return LocaleHelper::new;
    }
}
