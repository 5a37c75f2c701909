// Stand-in for MapKit's placemark icon style: a plain value with chained setters.
package com.yandex.mapkit.map;

import android.graphics.PointF;

public class IconStyle {
    private PointF anchor;
    private RotationType rotationType;

    /** The anchor is a fraction of the icon's size, (0.5, 0.5) being its centre; null for that default. */
    public PointF getAnchor() {
        return anchor;
    }

    public IconStyle setAnchor(PointF anchor) {
        this.anchor = anchor;
        return this;
    }

    public RotationType getRotationType() {
        return rotationType;
    }

    public IconStyle setRotationType(RotationType rotationType) {
        this.rotationType = rotationType;
        return this;
    }
}
