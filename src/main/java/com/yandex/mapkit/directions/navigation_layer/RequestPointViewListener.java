/*
 * Notified when the request point views change or when one of them is tapped.
 */
package com.yandex.mapkit.directions.navigation_layer;

public interface RequestPointViewListener {
    void onRequestPointViewsChanged();
    void onRequestPointViewTap(RequestPointView requestPointView);
}
