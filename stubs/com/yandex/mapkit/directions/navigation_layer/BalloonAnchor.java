// Stand-in for MapKit's balloon anchor; a type only: the navigation layer has no caller here.
package com.yandex.mapkit.directions.navigation_layer;

public enum BalloonAnchor {
}
