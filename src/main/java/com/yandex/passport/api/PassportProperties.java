package com.yandex.passport.api;

import java.util.Locale;
import java.util.Map;

import okhttp3.OkHttpClient;

/**
 * Configuration handed to Passport.initializePassport: client id, backend host, credentials per
 * environment, locale, logger, HTTP client builder, legal URLs, push token source and default
 * login properties. A Builder creates it, and Builder.Factory obtains a builder through Passport.
 */
public interface PassportProperties {
    String getApplicationClid();

    String getBackendHost();

    Map<PassportEnvironment, PassportCredentials> getCredentialsMap();

    Map<PassportEnvironment, PassportCredentials> getMasterCredentialsMap();

    Locale getPreferredLocale();

    PassportLogger getLogger();

    OkHttpClient.Builder getOkHttpClientBuilder();

    public static interface Builder {
        Builder addCredentials(PassportEnvironment passportEnvironment, PassportCredentials passportCredentials);

        Builder setBackendHost(String str);

        PassportProperties build();

        public static class Factory {
            /**
             * Returns a new Properties.Builder from Passport on each call.
             */
            public static Builder createBuilder() {
                return Passport.createPassportPropertiesBuilder();
            }
        }
    }

    /**
     * Boxed Boolean, so an implementation may return null as well as true or false.
     */
    Boolean isAccountSharingEnabled();

    String getLegalRulesUrl();

    String getLegalConfidentialUrl();

    String getDeviceGeoLocation();

    PassportPushTokenProvider getPushTokenProvider();

    PassportLoginProperties getDefaultLoginProperties();
}
