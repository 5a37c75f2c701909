// Stand-in for a MapKit driving value; a type only: routing is not available here.
package com.yandex.mapkit.directions.driving;

public class Summary {
}
