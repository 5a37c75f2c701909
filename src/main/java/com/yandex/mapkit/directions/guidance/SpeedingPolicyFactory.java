/*
 * Native static factory building a SpeedingPolicy for a region id.
 */
package com.yandex.mapkit.directions.guidance;

public class SpeedingPolicyFactory {
    /** Creates speeding policy. */
    public static native SpeedingPolicy createSpeedingPolicy(Integer regionId);
}
