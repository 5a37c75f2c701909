/*
 * Tap callback given the tapped MapObject and Point, returning a boolean.
 */
package com.yandex.mapkit.map;

import com.yandex.mapkit.geometry.Point;

public interface MapObjectTapListener {
    boolean onMapObjectTap(MapObject mapObject, Point point);
}
