// Stand-in for a MapKit navigation layer view; a type only: the navigation layer has no caller here.
package com.yandex.mapkit.directions.navigation_layer;

public interface BalloonView {
}
