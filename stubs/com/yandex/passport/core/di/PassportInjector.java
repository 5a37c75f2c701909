// Stand-in for the sign-in SDK's injector: it hands out the component that holds the SDK's parts.
// Component is an interim type with the one part built code asks for; the component that wires
// the parts (di.PassportComponent) and sets it here is not built yet, so until then there is none.
package com.yandex.passport.core.di;

import com.yandex.passport.push.PushSubscriptionSync;

public final class PassportInjector {
    private static Component component;

    public static Component getComponent() {
        return component;
    }

    public interface Component {
        PushSubscriptionSync getPushSubscriptionSync();
    }
}
