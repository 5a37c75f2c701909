package com.yandex.passport.api;

/**
 * Appearance and text settings for the login screens: custom messages, a background, the
 * identifier hint, and flags that toggle buttons, registration and social options.
 */
public interface PassportVisualProperties {
    String getAuthMessage();
    String getUsernameMessage();
    String getRegistrationMessage();
    String getDeleteAccountMessage();
    String getBackgroundAssetPath();
    /**
     * Boxed Integer, so it can be null as well as a color value.
     */
    Integer getBackgroundSolidColor();
    PassportIdentifierHintVariant getIdentifierHintVariant();
    boolean isSkipButtonShown();
    boolean isBackButtonHidden();
    boolean isAutoStartRegistration();
    boolean isSuggestFullRegistration();
    boolean isPreferPhonishAuth();
    boolean isChoosingAnotherAccountOnReloginButtonHidden();
    boolean isSocialAuthorizationEnabled();

    public static interface Builder {
        PassportVisualProperties build();
    }
}
