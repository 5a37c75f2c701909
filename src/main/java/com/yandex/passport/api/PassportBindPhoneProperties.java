/*
 * Settings for binding a phone: the account uid, the number, whether it can be edited, and the
 * theme.
 */
package com.yandex.passport.api;

public interface PassportBindPhoneProperties {

    PassportUid getUid();

    String getPhoneNumber();

    boolean isPhoneEditable();

    PassportTheme getTheme();

    public static interface Builder {}

}
