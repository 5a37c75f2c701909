/*
 * Two point-of-view modes: screen centre, or adapted horizontally to the focus point.
 */
package com.yandex.mapkit.map;

public enum PointOfView {
    SCREEN_CENTER, ADAPT_TO_FOCUS_POINT_HORIZONTALLY
}
