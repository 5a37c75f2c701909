package com.yandex.mapkit.directions.guidance;

import com.yandex.mapkit.location.LocationViewSource;

/**
 * A factory that provides LocationViewSource for the Guide.
 */
public class LocationViewSourceFactory {
    /** A function for creating LocationViewSource from the Guide. */
    public static native LocationViewSource createLocationViewSource(Guide guide);
}
