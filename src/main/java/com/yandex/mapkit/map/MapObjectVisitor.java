/*
 * Visitor over map objects with one method for each leaf kind: placemark, polyline, colored
 * polyline, polygon and circle. Plain and clusterized collections each get a paired start and end
 * method. The two start methods return a boolean, while the end methods and all leaf visits return
 * nothing.
 */
package com.yandex.mapkit.map;

public interface MapObjectVisitor {
    void onPlacemarkVisited(PlacemarkMapObject thisPlacemark);
    void onPolylineVisited(PolylineMapObject thisPolyline);
    void onColoredPolylineVisited(ColoredPolylineMapObject thisPolyline);
    void onPolygonVisited(PolygonMapObject thisPolygon);
    void onCircleVisited(CircleMapObject thisCircle);
    boolean onCollectionVisitStart(MapObjectCollection thisCollection);
    void onCollectionVisitEnd(MapObjectCollection thisCollection);
    boolean onClusterizedCollectionVisitStart(ClusterizedPlacemarkCollection thisClusterizedCollection);
    void onClusterizedCollectionVisitEnd(ClusterizedPlacemarkCollection thisClusterizedCollection);
}
