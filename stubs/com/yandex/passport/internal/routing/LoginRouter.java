// Stand-in for the sign-in SDK's login router as the graph hands it to the preferences migration:
// the switch for sharing accounts with the maker's other apps (internal.sso.SsoDisabler).
package com.yandex.passport.internal.routing;

import com.yandex.passport.internal.PassportProperties;
import com.yandex.passport.internal.sso.SsoDisabler;

public class LoginRouter extends SsoDisabler {
    public LoginRouter(PassportProperties properties) {
        super(properties.properties);
    }
}
