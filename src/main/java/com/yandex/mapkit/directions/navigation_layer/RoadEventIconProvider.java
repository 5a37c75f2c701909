/*
 * Callback that sets icons for a batch of road event appearances in one focus state.
 */
package com.yandex.mapkit.directions.navigation_layer;

import java.util.List;

public interface RoadEventIconProvider {
    void provideIcons(List<RoadEventAppearance> appearances, boolean focused);
}
