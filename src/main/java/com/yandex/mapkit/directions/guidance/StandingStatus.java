/*
 * Two states, as returned by Guide.getStandingStatus.
 */
package com.yandex.mapkit.directions.guidance;

public enum StandingStatus {
    MOVING,
    STANDING,
}
