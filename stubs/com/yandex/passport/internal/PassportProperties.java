// Stand-in for the sign-in SDK's settings as its internals read them: the app's package name and
// version, and what the app's PassportProperties give (client credentials per environment, the
// push token provider, whose presence turns push notifications on, and the default login
// properties).
package com.yandex.passport.internal;

import com.yandex.passport.api.PassportCredentials;
import com.yandex.passport.core.Environment;
import com.yandex.passport.core.TokenRequest;
import com.yandex.passport.login.LoginProperties;

public class PassportProperties {
    public final String applicationPackageName;
    public final String applicationVersion;
    private final com.yandex.passport.api.PassportProperties properties;

    public PassportProperties(String applicationPackageName, String applicationVersion,
                              com.yandex.passport.api.PassportProperties properties) {
        this.applicationPackageName = applicationPackageName;
        this.applicationVersion = applicationVersion;
        this.properties = properties;
    }

    /** Null when the app gave no credentials for the environment. */
    public TokenRequest findCredentials(Environment environment) {
        PassportCredentials credentials = properties.getCredentialsMap().get(environment);
        return (TokenRequest) credentials;
    }

    public boolean isPushNotificationsEnabled() {
        return properties.getPushTokenProvider() != null;
    }

    /** Null when the app gave none. */
    public LoginProperties getDefaultLoginProperties() {
        return properties.getDefaultLoginProperties() == null ? null
                : LoginProperties.Companion.fromLoginProperties(properties.getDefaultLoginProperties());
    }
}
