// Stand-in for the Dagger factory of the sign-in SDK's magic link: the graph is wired with it; the
// stand-in's magic link holds nothing, so its plain constructor makes it.
package com.yandex.passport.internal.di.module;

import com.yandex.passport.internal.data.accounts.MagicLink;
import dagger.internal.Factory;

public final class PassportModule_ProvideMagicLinkFactory {
    public static Factory<MagicLink> create(Object... dependencies) {
        return MagicLink::new;
    }
}
