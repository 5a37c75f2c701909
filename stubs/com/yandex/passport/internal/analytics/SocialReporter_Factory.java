// Stand-in for the Dagger factory of the sign-in SDK's social reporter: the graph is wired with it; the
// stand-in's social reporter holds nothing, so its plain constructor makes it.
package com.yandex.passport.internal.analytics;

import dagger.internal.Factory;

public final class SocialReporter_Factory {
    public static Factory<SocialReporter> create(Object... dependencies) {
        return SocialReporter::new;
    }
}
