/*
 * Two filter modes, EXCLUDE and INCLUDE, used as a SublayerFeatureFilter's type.
 */
package com.yandex.mapkit.map;

public enum SublayerFeatureFilterType {
    EXCLUDE, INCLUDE
}
