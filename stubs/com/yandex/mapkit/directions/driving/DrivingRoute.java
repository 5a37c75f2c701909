// Stand-in for MapKit's driving route; a type only: routing is not available here.
package com.yandex.mapkit.directions.driving;

public interface DrivingRoute {
}
