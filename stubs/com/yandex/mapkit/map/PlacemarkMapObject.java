// Stand-in for MapKit's placemark: a point kept in memory; nothing is drawn, so its icon and looks are not kept.
package com.yandex.mapkit.map;

import com.yandex.mapkit.geometry.Point;
import com.yandex.runtime.image.ImageProvider;

public class PlacemarkMapObject extends MapObject {
    private Point geometry;

    PlacemarkMapObject(Point geometry) {
        this.geometry = geometry;
    }

    public Point getGeometry() {
        return geometry;
    }

    public void setGeometry(Point geometry) {
        this.geometry = geometry;
    }

    public void setIcon(ImageProvider icon) {
    }

    public void setIcon(ImageProvider icon, IconStyle iconStyle) {
    }

    public void setOpacity(float opacity) {
    }

    public void setDirection(float direction) {
    }
}
