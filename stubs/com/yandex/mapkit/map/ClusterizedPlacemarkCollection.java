// Stand-in for MapKit's clustered placemark collection; a type only: the app does not cluster.
package com.yandex.mapkit.map;

public class ClusterizedPlacemarkCollection extends MapObject {
}
