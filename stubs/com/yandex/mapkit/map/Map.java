// Stand-in for MapKit's map: its type, camera, objects and listeners, kept in memory (nothing is drawn).
package com.yandex.mapkit.map;

import com.yandex.mapkit.Animation;
import com.yandex.mapkit.geometry.Point;

import java.util.Collections;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public class Map {
    public interface CameraCallback {
        void onMoveFinished(boolean completed);
    }

    private final MapObjectCollection mapObjects = new MapObjectCollection();
    private MapType mapType = MapType.MAP;
    private CameraPosition cameraPosition = new CameraPosition(new Point(0, 0), 0, 0, 0);
    private boolean rotateGesturesEnabled = true;
    // Sets: a listener added twice is kept, and told, once.
    private final Set<InputListener> inputListeners = new CopyOnWriteArraySet<>();
    private final Set<CameraListener> cameraListeners = new CopyOnWriteArraySet<>();
    private final Set<Layer> layers = new CopyOnWriteArraySet<>();

    public MapObjectCollection getMapObjects() {
        return mapObjects;
    }

    public MapType getMapType() {
        return mapType;
    }

    public void setMapType(MapType mapType) {
        this.mapType = mapType;
    }

    public boolean isRotateGesturesEnabled() {
        return rotateGesturesEnabled;
    }

    public void setRotateGesturesEnabled(boolean rotateGesturesEnabled) {
        this.rotateGesturesEnabled = rotateGesturesEnabled;
    }

    public void addInputListener(InputListener inputListener) {
        inputListeners.add(inputListener);
    }

    public void removeInputListener(InputListener inputListener) {
        inputListeners.remove(inputListener);
    }

    /** The listeners told of taps and long taps on the map. */
    public Set<InputListener> getInputListeners() {
        return Collections.unmodifiableSet(inputListeners);
    }

    public void addCameraListener(CameraListener cameraListener) {
        cameraListeners.add(cameraListener);
    }

    public void removeCameraListener(CameraListener cameraListener) {
        cameraListeners.remove(cameraListener);
    }

    public CameraPosition getCameraPosition() {
        return cameraPosition;
    }

    public void move(CameraPosition cameraPosition) {
        move(cameraPosition, null, null);
    }

    /**
     * Nothing is drawn, so the camera arrives at once whatever the animation: the camera listeners
     * hear of a finished move, then the callback, if any, of a completed one.
     */
    public void move(CameraPosition cameraPosition, Animation animation, CameraCallback cameraCallback) {
        this.cameraPosition = cameraPosition;
        for (CameraListener listener : cameraListeners) {
            listener.onCameraPositionChanged(this, cameraPosition, CameraUpdateReason.APPLICATION, true);
        }
        if (cameraCallback != null) {
            cameraCallback.onMoveFinished(true);
        }
    }

    /** A layer of tiles from the URL template, over the base map until it is removed. */
    public Layer addTileLayer(String layerId, String urlTemplate) {
        Layer layer = new Layer(layerId, urlTemplate, layers);
        layers.add(layer);
        return layer;
    }

    public Set<Layer> getLayers() {
        return Collections.unmodifiableSet(layers);
    }
}
