// Stand-in for MapKit's bounding box; a type only: the indoor tasks that carry one have no caller here.
package com.yandex.mapkit.geometry;

public class BoundingBox {
}
