// Stand-in for a MapKit map sublayer; a type only: sublayers have no caller here.
package com.yandex.mapkit.map;

public interface Sublayer {
}
