// Stand-in for MapKit's map load statistics; a type only: nothing is loaded here.
package com.yandex.mapkit.map;

public class MapLoadStatistics {
}
