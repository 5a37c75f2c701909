// Stand-in for the sign-in SDK's "no such account" error (unchecked, see PassportException).
package com.yandex.passport.api.exception;

import com.yandex.passport.internal.Uid;

public class PassportAccountNotFoundException extends RuntimeException {
    public PassportAccountNotFoundException(Uid uid) {
        super("Account not found: " + uid);
    }

    public PassportAccountNotFoundException(String accountName) {
        super("Account not found: " + accountName);
    }
}
