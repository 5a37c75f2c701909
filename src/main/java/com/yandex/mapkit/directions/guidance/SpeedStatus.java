/*
 * Three states of current speed relative to a limit.
 */
package com.yandex.mapkit.directions.guidance;

public enum SpeedStatus {
    BELOW_LIMIT,
    STRICT_LIMIT_EXCEEDED,
    TOLERANT_LIMIT_EXCEEDED,
}
