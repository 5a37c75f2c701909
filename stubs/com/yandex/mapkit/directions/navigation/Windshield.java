// Stand-in for MapKit's windshield; a type only: navigation has no caller here.
package com.yandex.mapkit.directions.navigation;

public interface Windshield {
}
