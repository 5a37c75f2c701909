/*
 * Empty interface with an empty nested Builder; neither one declares members.
 */
package com.yandex.passport.api;

public interface PassportSocialBindProperties {

    public static interface Builder {
    }

}
