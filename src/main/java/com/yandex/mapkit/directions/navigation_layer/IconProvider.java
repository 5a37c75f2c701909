/*
 * Callback that sets a placemark's icon for its focused or unfocused state.
 */
package com.yandex.mapkit.directions.navigation_layer;

import com.yandex.mapkit.map.PlacemarkMapObject;

public interface IconProvider {
    void provideIcon(PlacemarkMapObject placemarkMapObject, boolean focused);
}
