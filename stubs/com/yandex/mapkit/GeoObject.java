// Stand-in for MapKit's geo object; a type only: road events have no caller here.
package com.yandex.mapkit;

public class GeoObject {
}
