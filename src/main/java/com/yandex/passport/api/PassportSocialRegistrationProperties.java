/*
 * Social registration settings: the uid of the target account and a message.
 */
package com.yandex.passport.api;

public interface PassportSocialRegistrationProperties {

    PassportUid getUid();

    String getMessage();

    public static interface Builder {}
}
