// Stand-in for the Dagger factory of the sign-in SDK's reporter of one screen.
package com.yandex.passport.internal.analytics;

import dagger.internal.Factory;

public final class ScreenReporter_Factory {
    public static Factory<ScreenReporter> create(Object tracker, Object screenArguments) {
        return ScreenReporter::new;
    }
}
