// Stand-in for the sign-in SDK's error for a blocked or disabled account (see ErrorCodes.isBlocked).
package com.yandex.passport.internal.network.exception;

public class BlockedException extends ApiException {
    public BlockedException(String error) {
        super(error);
    }
}
