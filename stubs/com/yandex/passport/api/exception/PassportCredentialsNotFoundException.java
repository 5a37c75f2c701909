// Stand-in for the sign-in SDK's "no client credentials for the environment" error.
package com.yandex.passport.api.exception;

import com.yandex.passport.core.Environment;

public class PassportCredentialsNotFoundException extends PassportException {
    public PassportCredentialsNotFoundException(Environment environment) {
        super("Credentials not found for " + environment);
    }
}
