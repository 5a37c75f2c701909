// Stand-in for the sign-in SDK's "account has no valid token" error.
package com.yandex.passport.api.exception;

import com.yandex.passport.internal.Uid;

public class PassportAccountNotAuthorizedException extends PassportException {
    public PassportAccountNotAuthorizedException() {
        super("Account not authorized");
    }

    public PassportAccountNotAuthorizedException(Uid uid) {
        super("Account not authorized: " + uid);
    }
}
