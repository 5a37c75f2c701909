// Stand-in for the Dagger factory of the sign-in SDK's login reporter: the graph is wired with it; the
// stand-in's login reporter holds nothing, so its plain constructor makes it.
package com.yandex.passport.internal.analytics;

import dagger.internal.Factory;

public final class LoginReporter_Factory {
    public static Factory<LoginReporter> create(Object... dependencies) {
        return LoginReporter::new;
    }
}
