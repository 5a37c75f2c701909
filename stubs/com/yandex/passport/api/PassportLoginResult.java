// Stand-in for the sign-in SDK's login result type: the uid of the account that signed in.
package com.yandex.passport.api;

public interface PassportLoginResult {
    PassportUid getUid();
}
