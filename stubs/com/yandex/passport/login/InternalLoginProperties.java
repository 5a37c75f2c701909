// Stand-in for the sign-in SDK's internal login-properties marker (type only).
package com.yandex.passport.login;

public interface InternalLoginProperties {
}
