/*
 * Enumerates five map kinds: none, map, satellite, hybrid and vector map.
 */
package com.yandex.mapkit.map;

public enum MapType {
    NONE, MAP, SATELLITE, HYBRID, VECTOR_MAP
}
