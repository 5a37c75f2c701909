// Stand-in for the Dagger factory of the sign-in SDK's reporter events: the graph is wired with it; the
// stand-in's reporter events holds nothing, so its plain constructor makes it.
package com.yandex.passport.internal.analytics;

import dagger.internal.Factory;

public final class ReporterEvents_Factory {
    public static Factory<ReporterEvents> create(Object... dependencies) {
        return ReporterEvents::new;
    }
}
