package com.yandex.mapkit.directions.navigation;

public enum SpeedLimitStatus {
    /**
     * This is the only status in which neither the legal limit nor the customized limit is
     * exceeded.
     */
    BELOW_LIMIT,

    /**
     * Exceeded even legal speed specified in speed limits.
     */
    STRICT_LIMIT_EXCEEDED,

    /**
     * Exceeded only with customized speed limits.
     */
    TOLERANT_LIMIT_EXCEEDED,
}
