// Stand-in for MapKit's route change reason; a type only: navigation has no caller here.
package com.yandex.mapkit.directions.navigation;

public enum RouteChangeReason {
}
