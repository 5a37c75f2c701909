// Stand-in for the sign-in SDK's login-screen look: the stand-in login screen is plain, so nothing is
// set (getters answer null or false).
package com.yandex.passport.login;

import android.os.Parcelable;

import com.yandex.passport.api.PassportIdentifierHintVariant;
import com.yandex.passport.api.PassportVisualProperties;

public final class InternalVisualProperties extends UnsetProperties implements PassportVisualProperties {
    public static final InternalVisualPropertiesFactory Companion =
            new InternalVisualPropertiesFactory();
    public static final Parcelable.Creator<InternalVisualProperties> CREATOR =
            creator(InternalVisualProperties::new, InternalVisualProperties[]::new);

    @Override
    public String getAuthMessage() {
        return null;
    }

    @Override
    public String getUsernameMessage() {
        return null;
    }

    @Override
    public String getRegistrationMessage() {
        return null;
    }

    @Override
    public String getDeleteAccountMessage() {
        return null;
    }

    @Override
    public String getBackgroundAssetPath() {
        return null;
    }

    @Override
    public Integer getBackgroundSolidColor() {
        return null;
    }

    @Override
    public PassportIdentifierHintVariant getIdentifierHintVariant() {
        return null;
    }

    @Override
    public boolean isSkipButtonShown() {
        return false;
    }

    @Override
    public boolean isBackButtonHidden() {
        return false;
    }

    @Override
    public boolean isAutoStartRegistration() {
        return false;
    }

    @Override
    public boolean isSuggestFullRegistration() {
        return false;
    }

    @Override
    public boolean isPreferPhonishAuth() {
        return false;
    }

    @Override
    public boolean isChoosingAnotherAccountOnReloginButtonHidden() {
        return false;
    }

    @Override
    public boolean isSocialAuthorizationEnabled() {
        return false;
    }

    public static final class InternalVisualPropertiesBuilder {
        public InternalVisualPropertiesBuilder() {
        }

        public InternalVisualPropertiesBuilder(InternalVisualProperties properties) {
        }

        /** Phonish auth is never preferred here (isPreferPhonishAuth answers false), so this sets nothing. */
        public InternalVisualPropertiesBuilder setPreferPhonishAuth(boolean preferPhonishAuth) {
            return this;
        }

        public InternalVisualProperties build() {
            return new InternalVisualProperties();
        }
    }

    public static final class InternalVisualPropertiesFactory {
        /** InternalVisualProperties is the only implementation there is, so this is a cast. */
        public InternalVisualProperties from(PassportVisualProperties properties) {
            return (InternalVisualProperties) properties;
        }
    }
}
