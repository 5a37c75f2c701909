// Stand-in for the Dagger factory of the sign-in SDK's notification: the graph is wired with it; the
// stand-in's notification holds nothing, so its plain constructor makes it.
package com.yandex.passport.internal.di.module;

import com.yandex.passport.internal.config.Notification;
import dagger.internal.Factory;

public final class PassportModule_ProvideNotificationFactory {
    public static Factory<Notification> create(Object... dependencies) {
        return Notification::new;
    }
}
