// Stand-in for the sign-in SDK's user credentials type (type only; UserCredentials holds them).
package com.yandex.passport.api;

public interface PassportUserCredentials {
}
