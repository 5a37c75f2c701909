package com.yandex.mapkit.directions.navigation;

public interface SpeedLimitsPolicy {
    SpeedLimitsRules getSpeedLimitsRules();

    /**
     * Legal limits take no tolerance, unlike customSpeedLimits, which applies one.
     */
    SpeedLimits getLegalSpeedLimits();

    /**
     * Creates custom speed limits.
     * @param tolerance Tolerance applied to the speed limits.
     */
    SpeedLimits customSpeedLimits(double tolerance);
}
