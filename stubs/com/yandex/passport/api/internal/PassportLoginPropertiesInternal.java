// Stand-in for the sign-in SDK's internal view of login properties: the public one plus the
// caller's package name.
package com.yandex.passport.api.internal;

import com.yandex.passport.api.PassportLoginProperties;

public interface PassportLoginPropertiesInternal extends PassportLoginProperties {
    String getApplicationPackageName();

    interface Builder extends PassportLoginProperties.Builder {
    }
}
