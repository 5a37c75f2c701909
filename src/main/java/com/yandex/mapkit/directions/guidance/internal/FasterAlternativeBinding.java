/*
 * Wraps a native faster-alternative object: its route, its time difference and a validity flag are
 * all native calls that act on the handle stored by the protected constructor.
 */
package com.yandex.mapkit.directions.guidance.internal;

import com.yandex.mapkit.LocalizedValue;
import com.yandex.mapkit.directions.driving.DrivingRoute;
import com.yandex.mapkit.directions.guidance.FasterAlternative;
import com.yandex.runtime.NativeObject;

public class FasterAlternativeBinding implements FasterAlternative {
    public native DrivingRoute getRoute();

    public native LocalizedValue getTimeDifference();

    public native boolean isValid();

    protected FasterAlternativeBinding(final NativeObject nativeObject) {
        this.nativeObject = nativeObject;
    }

    private final NativeObject nativeObject;
}
