// Stand-in for the Dagger factory of the sign-in SDK's device info: the graph is wired with it; the
// stand-in's device info holds nothing, so its plain constructor makes it.
package com.yandex.passport.internal.di.module;

import com.yandex.passport.internal.config.DeviceInfo;
import dagger.internal.Factory;

public final class PassportModule_ProvideDeviceInfoFactory {
    public static Factory<DeviceInfo> create(Object... dependencies) {
        return DeviceInfo::new;
    }
}
