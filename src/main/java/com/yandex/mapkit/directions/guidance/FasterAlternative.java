package com.yandex.mapkit.directions.guidance;

import com.yandex.mapkit.LocalizedValue;
import com.yandex.mapkit.directions.driving.DrivingRoute;

/**
 * A candidate for faster alternative route.
 */
public interface FasterAlternative {
    /**
     * Get faster alternative route.
     */
    public DrivingRoute getRoute();

    /**
     * Get time difference between the current route and faster alternative route.
     */
    public LocalizedValue getTimeDifference();

    /**
     * True if faster alternative route is not invalidated.
     */
    public boolean isValid();
}
