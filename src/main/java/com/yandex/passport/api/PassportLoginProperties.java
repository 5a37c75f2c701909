/*
 * Read-only settings for a login flow: account filter, theme, preselected account, and visual,
 * social and phone-binding options. A Builder sets a subset of them and produces the instance.
 */
package com.yandex.passport.api;

public interface PassportLoginProperties {
    boolean isSberbankTrackIdRequired();
    boolean isRegistrationOnlyRequired();
    /**
     * Deprecated; getSelectedUid below identifies the preselected account by its uid.
     */
    @Deprecated
    String getSelectedAccountName();
    PassportUid getSelectedUid();
    boolean isAdditionOnlyRequired();
    PassportAnimationTheme getAnimationTheme();
    String getSource();
    PassportFilter getFilter();
    PassportTheme getTheme();
    String getLoginHint();
    PassportVisualProperties getVisualProperties();
    PassportSocialConfiguration getSocialConfiguration();
    PassportSocialRegistrationProperties getSocialRegistrationProperties();
    PassportBindPhoneProperties getBindPhoneProperties();

    /**
     * Each setter returns the builder so calls can be chained, and build produces the properties.
     */
    public static interface Builder {
        Builder setFilter(PassportFilter passportFilter);

        Builder setTheme(PassportTheme passportTheme);

        Builder selectAccount(PassportUid passportUid);

        Builder requireAdditionOnly();

        PassportLoginProperties build();
    }
}
