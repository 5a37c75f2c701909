// Stand-in for MapKit's placemark: a point with its icon and looks, kept in memory (nothing is drawn).
package com.yandex.mapkit.map;

import com.yandex.mapkit.geometry.Point;
import com.yandex.runtime.image.ImageProvider;

public class PlacemarkMapObject extends MapObject {
    private Point geometry;
    private ImageProvider icon;
    private IconStyle iconStyle = new IconStyle();
    private float opacity = 1.0f;
    private float direction;

    PlacemarkMapObject(Point geometry) {
        this.geometry = geometry;
    }

    public Point getGeometry() {
        return geometry;
    }

    public void setGeometry(Point geometry) {
        this.geometry = geometry;
    }

    public ImageProvider getIcon() {
        return icon;
    }

    public IconStyle getIconStyle() {
        return iconStyle;
    }

    /** Sets the icon with the default style. */
    public void setIcon(ImageProvider icon) {
        setIcon(icon, new IconStyle());
    }

    public void setIcon(ImageProvider icon, IconStyle iconStyle) {
        this.icon = icon;
        this.iconStyle = iconStyle;
    }

    public float getOpacity() {
        return opacity;
    }

    /** From 0 (transparent) to 1 (opaque). */
    public void setOpacity(float opacity) {
        this.opacity = opacity;
    }

    public float getDirection() {
        return direction;
    }

    /** Degrees clockwise from north; turns an icon whose style rotates. */
    public void setDirection(float direction) {
        this.direction = direction;
    }
}
