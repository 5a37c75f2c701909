// Stand-in for the sign-in SDK's social sign-in choice as it travels in an intent's extras.
package com.yandex.passport.core.ui.social.model;

import com.yandex.passport.api.PassportSocialConfiguration;

import java.io.Serializable;

public final class SocialConfigurationWrapper implements Serializable {
    private final PassportSocialConfiguration configuration;

    public SocialConfigurationWrapper(PassportSocialConfiguration configuration) {
        this.configuration = configuration;
    }

    public PassportSocialConfiguration getConfiguration() {
        return configuration;
    }
}
