/*
 * Callback interface with one method that receives a MapLoadStatistics object.
 */
package com.yandex.mapkit.map;

public interface MapLoadedListener {
    void onMapLoaded(MapLoadStatistics statistics);
}
