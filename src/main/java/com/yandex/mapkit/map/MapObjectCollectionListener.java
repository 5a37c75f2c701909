/*
 * Callback interface notified with a MapObject on add, removal or update.
 */
package com.yandex.mapkit.map;

public interface MapObjectCollectionListener {
    void onMapObjectAdded(MapObject mapObject);
    void onMapObjectRemoved(MapObject mapObject);
    void onMapObjectUpdated(MapObject mapObject);
}
