// Stand-in for MapKit's map object: the state that all objects on the map share, kept in memory.
package com.yandex.mapkit.map;

import java.util.Collections;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public class MapObject {
    /** Set by the collection that adds this object, cleared when it removes it. */
    MapObjectCollection parent;
    private Object userData;
    private boolean visible = true;
    private float zIndex;
    private final Set<MapObjectTapListener> tapListeners = new CopyOnWriteArraySet<>();

    /** The collection that holds this object; null for the map's root collection or a removed object. */
    public MapObjectCollection getParent() {
        return parent;
    }

    public Object getUserData() {
        return userData;
    }

    public void setUserData(Object userData) {
        this.userData = userData;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public float getZIndex() {
        return zIndex;
    }

    public void setZIndex(float zIndex) {
        this.zIndex = zIndex;
    }

    /** A listener is kept once, however often it is added. */
    public void addTapListener(MapObjectTapListener tapListener) {
        tapListeners.add(tapListener);
    }

    public void removeTapListener(MapObjectTapListener tapListener) {
        tapListeners.remove(tapListener);
    }

    /** The listeners told of a tap on this object or on an object inside it. */
    public Set<MapObjectTapListener> getTapListeners() {
        return Collections.unmodifiableSet(tapListeners);
    }
}
