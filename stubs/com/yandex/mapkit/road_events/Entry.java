// Stand-in for a MapKit road event comment; a type only: road events have no caller here.
package com.yandex.mapkit.road_events;

public class Entry {
}
