/*
 * Set of values an assignment record reports as its status.
 */
package com.yandex.mrc;

public enum AssignmentStatus {
    UNKNOWN,
    ACTIVE,
    COMPLETED,
    EXPIRED,
    ABANDONED,
    ACCEPTED,
    REVOKED
}
