// Stand-in for MapKit's map object collection: placemarks and nested collections, kept in memory.
package com.yandex.mapkit.map;

import com.yandex.mapkit.geometry.Point;

import java.util.ArrayList;
import java.util.List;

public class MapObjectCollection extends MapObject {
    private final List<MapObject> children = new ArrayList<>();

    public PlacemarkMapObject addPlacemark(Point point) {
        return add(new PlacemarkMapObject(point));
    }

    public MapObjectCollection addCollection() {
        return add(new MapObjectCollection());
    }

    public void remove(MapObject mapObject) {
        if (children.remove(mapObject)) {
            mapObject.parent = null;
        }
    }

    public void clear() {
        for (MapObject child : children) {
            child.parent = null;
        }
        children.clear();
    }

    /**
     * Visits the children in the order they were added. A nested collection is entered when
     * onCollectionVisitStart returns true, and then closed with onCollectionVisitEnd.
     */
    public void traverse(MapObjectVisitor visitor) {
        for (MapObject child : new ArrayList<>(children)) {
            if (child instanceof PlacemarkMapObject) {
                visitor.onPlacemarkVisited((PlacemarkMapObject) child);
            } else if (child instanceof MapObjectCollection) {
                MapObjectCollection collection = (MapObjectCollection) child;
                if (visitor.onCollectionVisitStart(collection)) {
                    collection.traverse(visitor);
                    visitor.onCollectionVisitEnd(collection);
                }
            }
        }
    }

    private <T extends MapObject> T add(T child) {
        child.parent = this;
        children.add(child);
        return child;
    }
}
