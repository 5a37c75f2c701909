// Stand-in for the older sign-in library's login request, as other apps put it in an intent's
// extras: the environment to sign in to, by name, under KEY_ENVIRONMENT.
package com.yandex.auth;

import android.os.Bundle;

import com.yandex.passport.core.Environment;
import com.yandex.passport.login.InternalFilter;
import com.yandex.passport.login.LoginProperties;

public final class ConfigData {
    public static final String KEY_ENVIRONMENT = "com.yandex.auth.ENVIRONMENT";

    private final Environment environment;

    private ConfigData(Environment environment) {
        this.environment = environment;
    }

    /** Null when the extras hold no such request. */
    public static ConfigData from(Bundle bundle) {
        return bundle == null || !bundle.containsKey(KEY_ENVIRONMENT) ? null
                : new ConfigData(Environment.valueOf(bundle.getString(KEY_ENVIRONMENT)));
    }

    /** Login properties for the environment; social accounts only when allowed. */
    public LoginProperties toLoginProperties(boolean allowSocial, String preferredAccount) {
        InternalFilter.InternalFilterBuilder filter = new InternalFilter.InternalFilterBuilder();
        filter.setPrimaryEnvironment(environment);
        if (!allowSocial) {
            filter.excludeSocial();
        }
        LoginProperties.LoginPropertiesBuilder builder = new LoginProperties.LoginPropertiesBuilder();
        builder.setFilter(filter.build());
        if (preferredAccount != null) {
            builder.selectAccount(preferredAccount);
        }
        return builder.build();
    }
}
