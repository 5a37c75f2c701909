// Stand-in for a MapKit map object kind; a type only: the app puts only placemarks on the map.
package com.yandex.mapkit.map;

public class PolylineMapObject extends MapObject {
}
