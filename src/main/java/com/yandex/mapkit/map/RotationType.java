/*
 * Two-value choice between NO_ROTATION and ROTATE, with no further settings.
 */
package com.yandex.mapkit.map;

public enum RotationType {
    NO_ROTATION, ROTATE
}
