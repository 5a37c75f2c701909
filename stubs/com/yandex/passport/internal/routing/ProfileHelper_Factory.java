// Stand-in for the Dagger factory of the sign-in SDK's profile helper: the graph is wired with it; the
// stand-in's profile helper holds nothing, so its plain constructor makes it.
package com.yandex.passport.internal.routing;

import dagger.internal.Factory;

public final class ProfileHelper_Factory {
    public static Factory<ProfileHelper> create(Object... dependencies) {
        return ProfileHelper::new;
    }
}
