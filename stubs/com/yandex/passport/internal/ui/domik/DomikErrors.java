// Stand-in for the sign-in SDK's login error mapping: an exception becomes an error with a code (its
// message, or "network error" for an I/O failure), and a code its message.
package com.yandex.passport.internal.ui.domik;

import com.yandex.passport.R;
import com.yandex.passport.internal.ui.AuthException;

import java.io.IOException;

public class DomikErrors {
    public static final String NETWORK_ERROR = "network error";
    public static final String UNKNOWN_ERROR = "unknown error";

    public AuthException exceptionToErrorCode(Throwable e) {
        String code = e instanceof IOException ? NETWORK_ERROR : e.getMessage() == null ? UNKNOWN_ERROR : e.getMessage();
        return new AuthException(code, e);
    }

    public int getErrorMessage(String errorCode) {
        return NETWORK_ERROR.equals(errorCode) ? R.string.passport_error_network : R.string.passport_error_unknown;
    }

    public int getMessageId(String errorCode) {
        return getErrorMessage(errorCode);
    }
}
