/*
 * Argument-free callbacks, one for each kind of data that changed: manoeuvres, alternatives, road
 * events, signs.
 */
package com.yandex.mapkit.directions.navigation;

public interface WindshieldListener {
    void onManoeuvresChanged();
    void onFastestAlternativeChanged();
    void onAlternativesChanged();
    void onRoadEventsChanged();
    void onLaneSignChanged();
    void onDirectionSignChanged();
}
