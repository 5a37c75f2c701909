/*
 * Account identifier: a numeric value paired with its environment.
 */
package com.yandex.passport.api;

public interface PassportUid {
    PassportEnvironment getEnvironment();

    long getValue();
}
