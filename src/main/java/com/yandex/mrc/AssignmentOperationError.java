/*
 * Error reported by an assignment operation, carrying a code and a description.
 */
package com.yandex.mrc;

import com.yandex.runtime.Error;

public interface AssignmentOperationError extends Error {
    public enum Code {
        UNKNOWN,
        PROHIBITED_STATE_CHANGE
    };

    public Code getCode();

    public String getDescription();
}
