// Stand-in for the sign-in SDK's injector: it keeps the component that holds the SDK's parts
// (di.AppComponent), which the SDK's start-up (core.PassportInitialization) builds.
package com.yandex.passport.core.di;

import com.yandex.passport.di.PassportComponent;

public final class PassportInjector {
    private static PassportComponent component;

    public static PassportComponent getComponent() {
        return component;
    }

    public static void setComponent(PassportComponent component) {
        PassportInjector.component = component;
    }
}
