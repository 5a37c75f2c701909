// Stand-in for a part the sign-in SDK's DI builds from its settings (HelperFactory); it keeps them
// (nothing built yet calls its members).
package com.yandex.passport.internal.di;

import com.yandex.passport.internal.PassportProperties;

public class AccountHelper {
    public final PassportProperties properties;

    public AccountHelper(PassportProperties properties) {
        this.properties = properties;
    }
}
