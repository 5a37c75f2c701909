// Stand-in for MapKit's route request point; a type only: routing is not available here.
package com.yandex.mapkit;

public class RequestPoint {
}
