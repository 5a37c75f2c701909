/*
 * Callback interface with separate methods for drag start, each drag movement carrying a Point,
 * and drag end.
 */
package com.yandex.mapkit.map;

import com.yandex.mapkit.geometry.Point;

public interface MapObjectDragListener {
    void onMapObjectDragStart(MapObject mapObject);
    void onMapObjectDrag(MapObject mapObject, Point point);
    void onMapObjectDragEnd(MapObject mapObject);
}
