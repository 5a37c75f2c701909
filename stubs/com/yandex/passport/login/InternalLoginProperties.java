// Stand-in for the sign-in SDK's internal view of login properties. The public builder the app uses
// sets no login origin (the screen that started the login), so there is none.
package com.yandex.passport.login;

public interface InternalLoginProperties {
    default String getLoginOrigin() {
        return null;
    }
}
