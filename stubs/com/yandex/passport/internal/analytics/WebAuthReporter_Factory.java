// Stand-in for the Dagger factory of the sign-in SDK's web auth reporter: the graph is wired with it; the
// stand-in's web auth reporter holds nothing, so its plain constructor makes it.
package com.yandex.passport.internal.analytics;

import dagger.internal.Factory;

public final class WebAuthReporter_Factory {
    public static Factory<WebAuthReporter> create(Object... dependencies) {
        return WebAuthReporter::new;
    }
}
