// Stand-in for the sign-in SDK's error-code table; only the check the code calls is here.
package com.yandex.passport.internal.ui;

public final class ErrorCodes {
    /** Codes that say the account is blocked or disabled. */
    public static boolean isBlocked(String error) {
        return "account.disabled".equals(error) || "account.blocked".equals(error);
    }
}
