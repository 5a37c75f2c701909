/*
 * Wraps a native speeding policy that gives a region, legal speed limits, the speed limit rules
 * and custom limits derived from a tolerance.
 */
package com.yandex.mapkit.directions.guidance.internal;

import com.yandex.mapkit.directions.guidance.SpeedLimits;
import com.yandex.mapkit.directions.guidance.SpeedLimitsRules;
import com.yandex.mapkit.directions.guidance.SpeedingPolicy;
import com.yandex.runtime.NativeObject;

public class SpeedingPolicyBinding implements SpeedingPolicy {
    /**
     * The result is a boxed Integer, so callers must allow for a null region.
     */
    public native Integer getRegion();

    public native SpeedLimits getLegalSpeedLimits();

    public native SpeedLimitsRules getSpeedLimitsRules();

    /**
     * The limits are worked out in native code from the tolerance passed in rather than read from
     * a stored value.
     */
    public native SpeedLimits customSpeedLimits(double tolerance);

    protected SpeedingPolicyBinding(final NativeObject nativeObject) {
        this.nativeObject = nativeObject;
    }

    private final NativeObject nativeObject;
}
