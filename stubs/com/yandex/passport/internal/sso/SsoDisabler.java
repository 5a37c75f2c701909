// Stand-in for the sign-in SDK's switch for sharing accounts with the maker's other apps (SSO): it
// is off unless the app's PassportProperties enable account sharing.
package com.yandex.passport.internal.sso;

import com.yandex.passport.api.PassportProperties;

public class SsoDisabler {
    private final PassportProperties properties;

    public SsoDisabler(PassportProperties properties) {
        this.properties = properties;
    }

    public boolean isDisabled() {
        return !Boolean.TRUE.equals(properties.isAccountSharingEnabled());
    }
}
