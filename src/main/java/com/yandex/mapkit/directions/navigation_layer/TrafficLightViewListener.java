/*
 * Notified when a traffic light view on the map is tapped.
 */
package com.yandex.mapkit.directions.navigation_layer;

public interface TrafficLightViewListener {
    void onTrafficLightViewTap(TrafficLightView trafficLightView);
}
