// Stand-in for MapKit's placemark animation callback; a type only: animations have no caller here.
package com.yandex.mapkit.map;

public interface Callback {
}
