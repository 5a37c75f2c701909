// Stand-in for MapKit's navigation speaker; a type only: navigation has no caller here.
package com.yandex.mapkit.directions.navigation;

public interface Speaker {
}
