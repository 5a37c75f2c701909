// Stand-in for MapKit's placemark icon style, with chained setters; the stand-in map draws no icon, so it keeps nothing.
package com.yandex.mapkit.map;

import android.graphics.PointF;

public class IconStyle {
    public IconStyle setAnchor(PointF anchor) {
        return this;
    }

    public IconStyle setRotationType(RotationType rotationType) {
        return this;
    }
}
