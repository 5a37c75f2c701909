// Stand-in for the Dagger factory of the sign-in SDK's push subscription: the graph is wired with it; the
// stand-in's push subscription holds nothing, so its plain constructor makes it.
package com.yandex.passport.internal.di.module;

import com.yandex.passport.internal.push.PushSubscription;
import dagger.internal.Factory;

public final class PassportModule_ProvidePushSubscriptionFactory {
    public static Factory<PushSubscription> create(Object... dependencies) {
        return PushSubscription::new;
    }
}
