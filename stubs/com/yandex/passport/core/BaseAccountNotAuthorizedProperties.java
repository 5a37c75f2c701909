// Stand-in for the sign-in SDK's "sign in again" screen settings (type only).
package com.yandex.passport.core;

public interface BaseAccountNotAuthorizedProperties {
}
