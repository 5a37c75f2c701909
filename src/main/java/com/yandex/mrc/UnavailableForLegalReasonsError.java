package com.yandex.mrc;

import com.yandex.runtime.network.RemoteError;

public interface UnavailableForLegalReasonsError extends RemoteError {
    /**
     * Description of the error.
     */
    String getDescription();

    /**
     * Code of the error.
     */
    Code getCode();

    /**
     * Reason the server refused a request; UNKNOWN also covers invalid values.
     */
    enum Code {
        /**
         * An unknown or invalid error.
         */
        UNKNOWN,

        LEGAL_REASON_PHONE_REQUIRED,

        TASK_ALREADY_ACQUIRED;
    }
}
