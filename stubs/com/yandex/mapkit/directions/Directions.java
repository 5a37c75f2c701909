// Stand-in for MapKit's directions: only a guide that follows location; routing is not available here.
package com.yandex.mapkit.directions;

import com.yandex.mapkit.directions.guidance.Guide;
import com.yandex.mapkit.directions.guidance.internal.LocationGuide;

public class Directions {
    public Guide createGuide() {
        return new LocationGuide();
    }
}
