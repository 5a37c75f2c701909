/*
 * Callback that sets icons on a whole batch of request point views at once, for one focus state.
 */
package com.yandex.mapkit.directions.navigation_layer;

import java.util.List;

public interface RequestPointIconProvider {
    void provideIcons(List<RequestPointView> variants, boolean focused);
}
