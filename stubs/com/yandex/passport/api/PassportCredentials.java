// Stand-in for the sign-in SDK's client credentials type (type only; core.TokenRequest holds them).
package com.yandex.passport.api;

public interface PassportCredentials {
}
