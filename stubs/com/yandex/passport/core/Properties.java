// Stand-in for the sign-in SDK's settings: it keeps what its builder is given (client credentials
// per environment, backend host). The stand-in client reads none of it; the other settings are
// unset, and the logger discards.
package com.yandex.passport.core;

import com.yandex.passport.api.PassportCredentials;
import com.yandex.passport.api.PassportEnvironment;
import com.yandex.passport.api.PassportLogger;
import com.yandex.passport.api.PassportLoginProperties;
import com.yandex.passport.api.PassportProperties;
import com.yandex.passport.api.PassportPushTokenProvider;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import okhttp3.OkHttpClient;

/**
 * Only the backend host and the credentials map come from the builder; build copies the builder's
 * map, so credentials added later do not reach an instance already built.
 */
public final class Properties implements PassportProperties {
    private final Map<PassportEnvironment, PassportCredentials> credentials;
    private final String backendHost;

    private Properties(Map<PassportEnvironment, PassportCredentials> credentials, String backendHost) {
        this.credentials = credentials;
        this.backendHost = backendHost;
    }

    @Override
    public String getApplicationClid() {
        return null;
    }

    @Override
    public String getBackendHost() {
        return backendHost;
    }

    @Override
    public Map<PassportEnvironment, PassportCredentials> getCredentialsMap() {
        return credentials;
    }

    @Override
    public Map<PassportEnvironment, PassportCredentials> getMasterCredentialsMap() {
        return null;
    }

    @Override
    public Locale getPreferredLocale() {
        return null;
    }

    @Override
    public PassportLogger getLogger() {
        return PassportLogger.BlankLogger.INSTANCE;
    }

    @Override
    public OkHttpClient.Builder getOkHttpClientBuilder() {
        return null;
    }

    @Override
    public Boolean isAccountSharingEnabled() {
        return null;
    }

    @Override
    public String getLegalRulesUrl() {
        return null;
    }

    @Override
    public String getLegalConfidentialUrl() {
        return null;
    }

    @Override
    public String getDeviceGeoLocation() {
        return null;
    }

    @Override
    public PassportPushTokenProvider getPushTokenProvider() {
        return null;
    }

    @Override
    public PassportLoginProperties getDefaultLoginProperties() {
        return null;
    }

    public static final class Builder implements PassportProperties.Builder {
        private final Map<PassportEnvironment, PassportCredentials> credentials = new HashMap<>();
        private String backendHost;

        @Override
        public Builder addCredentials(PassportEnvironment environment, PassportCredentials passportCredentials) {
            // A second credential for the same environment replaces the first.
            credentials.put(environment, passportCredentials);
            return this;
        }

        @Override
        public Builder setBackendHost(String host) {
            backendHost = host;
            return this;
        }

        @Override
        public Properties build() {
            return new Properties(new HashMap<>(credentials), backendHost);
        }
    }
}
