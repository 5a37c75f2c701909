// Stand-in for MapKit's map window; a type only: nothing is drawn here.
package com.yandex.mapkit.map;

public interface MapWindow {
}
