// Stand-in for MapKit's road event comment feed; a type only: road events have no caller here.
package com.yandex.mapkit.road_events;

public class Feed {
}
