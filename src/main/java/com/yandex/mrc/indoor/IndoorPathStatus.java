package com.yandex.mrc.indoor;

/**
 * The status of the indoor path
 */
public enum IndoorPathStatus {
    /**
     * IndoorPathData.getStatus returns one of these or null.
     */
    ACTIVE,

    ACCEPTED,

    REJECTED,

    ABANDONED,

    UNKNOWN
}
