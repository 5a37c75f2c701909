// Stand-in for MapKit's balloon geometry; a type only: the navigation layer has no caller here.
package com.yandex.mapkit.directions.navigation_layer;

public class BalloonGeometry {
}
