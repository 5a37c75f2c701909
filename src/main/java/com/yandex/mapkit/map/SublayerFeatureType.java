/*
 * Four feature kinds for a sublayer: ground, models, placemarks with labels, and selected
 * placemarks.
 */
package com.yandex.mapkit.map;

public enum SublayerFeatureType {
    GROUND, MODELS, PLACEMARKS_AND_LABELS, SELECTED_PLACEMARKS
}
