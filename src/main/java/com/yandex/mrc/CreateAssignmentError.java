/*
 * Error from creating an assignment, with a code and a description.
 */
package com.yandex.mrc;

import com.yandex.runtime.Error;

public interface CreateAssignmentError extends Error {
    public enum Code {
        UNKNOWN,
        BANNED,
        TASK_ALREADY_ACQUIRED
    };

    public Code getCode();

    public String getDescription();
}
