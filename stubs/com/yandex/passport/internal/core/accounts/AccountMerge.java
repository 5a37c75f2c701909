// Stand-in for the sign-in SDK's "accounts would have to be merged" error of a sign-in.
package com.yandex.passport.internal.core.accounts;

public class AccountMerge extends Exception {
    public AccountMerge(String message) {
        super(message);
    }
}
