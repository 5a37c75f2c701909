/*
 * Styles a route view for its focus state, and supplies the enabled and disabled jam styles and
 * the maneuver style, each for a given focus state.
 */
package com.yandex.mapkit.directions.navigation_layer;

import com.yandex.mapkit.directions.driving.JamStyle;
import com.yandex.mapkit.directions.driving.ManeuverStyle;

public interface RouteStyleProvider {
    void provideStyle(RouteView routeView, boolean focused);
    JamStyle enabledJamsStyle(boolean focused);
    JamStyle disabledJamsStyle(boolean focused);
    ManeuverStyle maneuverStyle(boolean focused);
}
