// Stand-in for the sign-in SDK's "account synced too often" error (declared only: the stand-in raises none).
package com.yandex.passport.api.exception;

public class PassportSyncLimitExceededException extends PassportException {
    public PassportSyncLimitExceededException() {
        super("Sync limit exceeded");
    }
}
