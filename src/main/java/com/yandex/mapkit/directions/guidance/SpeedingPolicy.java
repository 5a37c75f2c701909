package com.yandex.mapkit.directions.guidance;

/**
 * Rules to apply speed limits.
 */
public interface SpeedingPolicy {

    /**
     * Get legal speed limits.
     */
    public SpeedLimits getLegalSpeedLimits();

    /**
     * Apply custom speed limits rules.
     *
     * @param offset speed offset.
     */
    public SpeedLimits customSpeedLimits(double offset);

    /**
     * Get region id of the regional speed limitation rules.
     */
    public Integer getRegion();

    /**
     * Get regional speed limitation rules.
     */
    public SpeedLimitsRules getSpeedLimitsRules();
}
