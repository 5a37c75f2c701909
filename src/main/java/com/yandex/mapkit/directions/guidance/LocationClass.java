/*
 * Kind of location fix that ClassifiedLocation stores beside its Location.
 */
package com.yandex.mapkit.directions.guidance;

public enum LocationClass {
    FINE,
    EXTRAPOLATED,
    COARSE,
}
