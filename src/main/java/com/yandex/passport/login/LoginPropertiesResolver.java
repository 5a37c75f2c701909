/*
 * Decides which LoginProperties a login screen uses and removes options the calling package may
 * not keep. resolveFromIntent tries, in order: the system add-account default, properties
 * parcelled in the intent extras, properties converted from ConfigData, and finally a default that
 * excludes social login. applyRestrictions then runs the sberbank-filter check and the
 * prefer-phonish check, in that order. Each check returns its input unchanged when allowed, throws
 * in strict mode, or otherwise rebuilds a copy with the option switched off.
 */
package com.yandex.passport.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.yandex.auth.ConfigData;
import com.yandex.passport.core.Environment;
import com.yandex.passport.internal.PassportProperties;
import com.yandex.passport.login.util.PassportClassLoaders;

import java.util.Arrays;
import java.util.List;

public class LoginPropertiesResolver {

    /**
     * Built once in the static block with the default environment, addition-only mode and source
     * "passport/settings". It serves the system add-account action when PassportProperties
     * supplies no default of its own.
     */
    public static final LoginProperties defaultLoginProperties;
    private static final String ACTION_ADD_ACCOUNT = "com.yandex.intent.ADD_ACCOUNT";
    private static final String ACTION_SYSTEM_ADD_ACCOUNT = "com.yandex.passport.ACTION_SYSTEM_ADD_ACCOUNT";
    private static final String ACTION_RELOGIN = "com.yandex.auth.intent.RELOGIN";

    // Packages that may keep PassportFilter.includeSberbank
    public static final List<String> sberbankAllowedPackages = Arrays.asList(
        "ru.yandex.auth.client",
        "ru.beru.android",
        "ru.beru.android.qa",
        "ru.yandex.red.market",
        "ru.yandex.red.market.inhouse"
    );

    // Packages that may keep PassportVisualProperties.isPreferPhonishAuth
    public static final List<String> preferPhonishAllowedPackages = Arrays.asList(
        "ru.yandex.auth.client",
        "com.yandex.taxi");

    static {
        final LoginProperties.LoginPropertiesBuilder propertiesBuilder = new LoginProperties.LoginPropertiesBuilder();
        final InternalFilter.InternalFilterBuilder filterBuilder = new InternalFilter.InternalFilterBuilder();
        filterBuilder.setPrimaryEnvironment(Environment.DEFAULT);
        propertiesBuilder.setFilter(filterBuilder.build());
        propertiesBuilder.requireAdditionOnly();
        propertiesBuilder.setSource("passport/settings");
        defaultLoginProperties = propertiesBuilder.build();
    }

    public static LoginProperties resolveFromIntent(Intent intent, PassportProperties properties) {
        final String action = intent.getAction();
        // This action ignores the intent extras entirely; the app-level default from
        // PassportProperties takes precedence over the built-in one.
        if (TextUtils.equals(action, ACTION_SYSTEM_ADD_ACCOUNT)) {
            if (properties.getDefaultLoginProperties() != null) {
                return properties.getDefaultLoginProperties();
            } else {
                return defaultLoginProperties;
            }
        }
        final Bundle bundle = intent.getExtras();
        // Properties parcelled by LoginProperties.toBundle take priority over any ConfigData in
        // the same extras.
        if (bundle != null && LoginProperties.Companion.containsLoginProperties(bundle)) {
            return LoginProperties.Companion.fromBundle(bundle);
        }
        final ConfigData configData = ConfigData.from(bundle);
        if (configData != null) {
            // Social login is allowed only for the add-account and relogin actions; any other
            // action passes false.
            final boolean allowSocial = TextUtils.equals(action, ACTION_ADD_ACCOUNT)
                || TextUtils.equals(action, ACTION_RELOGIN);
            final String preferredAccount = intent.getStringExtra("authAccount");
            return configData.toLoginProperties(allowSocial, preferredAccount);
        }
        // Nothing usable in the intent, so the default builder is used; its filter excludes social
        // login.
        return createDefaultBuilder().build();
    }

    public static LoginProperties applySberbankFilter(
        Context context,
        LoginProperties loginProperties
    ) {
        if (!loginProperties.getFilter().getIncludeSberbank()) {
            return loginProperties;
        }
        final String packageName = context.getPackageName();
        if (sberbankAllowedPackages.contains(packageName)) {
            return loginProperties;
        }
        // In strict mode a package outside the allowed list is an error. Otherwise the option is
        // dropped in a rebuilt copy, and the caller's object stays unchanged.
        if (PassportClassLoaders.isStrictMode(context)) {
            String message = "PassportFilter.includeSberbank not allowed for package name " + packageName;
            throw new IllegalArgumentException(message);
        }
        LoginProperties.LoginPropertiesBuilder propertiesBuilder = new LoginProperties.LoginPropertiesBuilder(loginProperties);
        InternalFilter.InternalFilterBuilder filterBuilder = new InternalFilter.InternalFilterBuilder(loginProperties.getFilter());
        filterBuilder.excludeSberbank();
        propertiesBuilder.setFilter(filterBuilder.build());
        return propertiesBuilder.build();
    }

    public static LoginProperties applyPreferPhonishAuth(
        Context context,
        LoginProperties loginProperties
    ) {
        if (!loginProperties.getVisualProperties().isPreferPhonishAuth()) {
            return loginProperties;
        }
        final String packageName = context.getPackageName();
        if (preferPhonishAllowedPackages.contains(packageName)) {
            return loginProperties;
        }
        // Same strict-mode rule as the sberbank check: throw when strict, otherwise rebuild a copy
        // with preferPhonishAuth set to false.
        if (PassportClassLoaders.isStrictMode(context)) {
            String message = "PassportVisualProperties.isPreferPhonishAuth not allowed for package name " + packageName;
            throw new IllegalArgumentException(message);
        }
        LoginProperties.LoginPropertiesBuilder propertiesBuilder = new LoginProperties.LoginPropertiesBuilder(loginProperties);
        InternalVisualProperties.InternalVisualPropertiesBuilder visualPropertiesBuilder = new InternalVisualProperties.InternalVisualPropertiesBuilder(loginProperties.getVisualProperties());
        visualPropertiesBuilder.setPreferPhonishAuth(false);
        propertiesBuilder.setVisualProperties(visualPropertiesBuilder.build());
        return propertiesBuilder.build();
    }

    public static LoginProperties applyRestrictions(Context context, LoginProperties loginProperties) {
        // The sberbank check runs first, so in strict mode its exception is raised before the
        // phonish check is reached.
        loginProperties = applySberbankFilter(context, loginProperties);
        return applyPreferPhonishAuth(context, loginProperties);
    }

    /**
     * Returns the builder unbuilt so callers can add settings. Its filter is already set, so
     * build() succeeds without further calls.
     */
    public static LoginProperties.LoginPropertiesBuilder createDefaultBuilder() {
        LoginProperties.LoginPropertiesBuilder builder = new LoginProperties.LoginPropertiesBuilder();
        InternalFilter.InternalFilterBuilder filterBuilder = new InternalFilter.InternalFilterBuilder();
        filterBuilder.setPrimaryEnvironment(Environment.DEFAULT);
        filterBuilder.excludeSocial();
        builder.setFilter(filterBuilder.build());
        return builder;
    }
}
