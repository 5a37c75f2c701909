/*
 * Callback receiving a MapWindow together with its width and height as integers.
 */
package com.yandex.mapkit.map;

public interface SizeChangedListener {
    void onMapWindowSizeChanged(MapWindow window, int width, int height);
}
