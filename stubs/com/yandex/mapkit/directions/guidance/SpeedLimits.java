// Stand-in for MapKit's guidance speed limits; a type only: the app uses no speeding policy.
package com.yandex.mapkit.directions.guidance;

public class SpeedLimits {
}
