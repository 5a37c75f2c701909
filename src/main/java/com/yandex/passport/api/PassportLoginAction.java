/*
 * Twelve constants that name the ways a login can be performed.
 */
package com.yandex.passport.api;

public enum PassportLoginAction {
    CAROUSEL,
    SOCIAL,
    PASSWORD,
    TOTP,
    REGISTRATION,
    PHONISH,
    AUTOLOGIN,
    EMPTY,
    MAILISH_GIMAP,
    MAGIC_LINK,
    TRACK_ID,
    QR_ON_TV
}
