// Stand-in for MapKit's navigation speed limit rules; a type only: navigation has no caller here.
package com.yandex.mapkit.directions.navigation;

public class SpeedLimitsRules {
}
