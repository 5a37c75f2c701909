// Stand-in for MapKit's position on a polyline; a type only: routing is not available here.
package com.yandex.mapkit.geometry;

public class PolylinePosition {
}
