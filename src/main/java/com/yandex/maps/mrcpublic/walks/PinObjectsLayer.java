/*
 * Draws every pin the walk manager holds as placemarks in a sub-collection of its own, so clearing
 * or redrawing here leaves other map objects alone. Each placemark carries its PinObject as user
 * data, which hideExistingPlacemarkIcon casts back to decide visibility, so only
 * redrawPlacemarksExcept should fill this collection. Tap listeners are attached to the
 * sub-collection and therefore fire only for these pins.
 */
package com.yandex.maps.mrcpublic.walks;

import android.app.Activity;

import com.yandex.mapkit.map.CircleMapObject;
import com.yandex.mapkit.map.ClusterizedPlacemarkCollection;
import com.yandex.mapkit.map.ColoredPolylineMapObject;
import com.yandex.mapkit.map.Map;
import com.yandex.mapkit.map.MapObjectCollection;
import com.yandex.mapkit.map.MapObjectTapListener;
import com.yandex.mapkit.map.MapObjectVisitor;
import com.yandex.mapkit.map.PlacemarkMapObject;
import com.yandex.mapkit.map.PolygonMapObject;
import com.yandex.mapkit.map.PolylineMapObject;
import com.yandex.maps.mrcpublic.R;
import com.yandex.mrc.PinObject;
import com.yandex.mrc.UploadManager;
import com.yandex.mrc.WalkManager;
import com.yandex.runtime.image.ImageProvider;

import java.util.List;

public class PinObjectsLayer {
    private UploadManager uploadManager;

    private MapObjectCollection mapObjectCollection;
    private ImageProvider walkPinImageProvider;
    private WalkManager walkManager;

    public PinObjectsLayer(Activity activity, Map map, WalkManager walkManager, UploadManager uploadManager) {
        this.walkManager = walkManager;
        this.uploadManager = uploadManager;
        walkPinImageProvider =  ImageProvider.fromResource(activity, R.drawable.walk_pin);

        // A child collection lets clear() remove only pins, not the placemark that PinObjectMarker
        // adds to the root collection.
        mapObjectCollection = map.getMapObjects().addCollection();
    }

    public void addTapListener(MapObjectTapListener handler) {
        mapObjectCollection.addTapListener(handler);
    }

    public void clear() {
        mapObjectCollection.clear();
    }

    public void hideExistingPlacemarkIcon(final PinObject pinObjectToHide) {
        mapObjectCollection.traverse(new MapObjectVisitor() {

            @Override
            public void onCircleVisited(CircleMapObject circleMapObject) {
            }

            @Override
            public void onColoredPolylineVisited(ColoredPolylineMapObject coloredPolylineMapObject) {
            }

            @Override
            public void onPolylineVisited(PolylineMapObject polylineMapObject) {
            }

            @Override
            public void onPolygonVisited(PolygonMapObject polygonMapObject) {
            }

            @Override
            public void onPlacemarkVisited(PlacemarkMapObject placemarkMapObject) {
                // Hides the placemark whose pin has the same getCreated value, compared with !=,
                // as the given pin, and shows every other one; the cast needs each placemark's
                // user data to be a PinObject.
                placemarkMapObject.setVisible(((PinObject) placemarkMapObject.getUserData()).getCreated() != pinObjectToHide.getCreated());
            }

            @Override
            public boolean onClusterizedCollectionVisitStart(ClusterizedPlacemarkCollection clusterizedPlacemarkCollection) {
                // Returning false skips clustered collections, so their placemarks are not
                // visited.
                return false;
            }

            @Override
            public void onClusterizedCollectionVisitEnd(ClusterizedPlacemarkCollection clusterizedPlacemarkCollection) {}

            @Override
            public boolean onCollectionVisitStart(MapObjectCollection mapObjectCollection) {
                // Returning true descends into nested plain collections so their placemarks are
                // visited too.
                return true;
            }

            @Override
            public void onCollectionVisitEnd(MapObjectCollection mapObjectCollection) {
            }
        });
    }

    public void redrawPlacemarksExcept(PinObject excludePinObject) {
        // Each redraw rebuilds from scratch, so pins removed from the walk manager disappear and
        // none are duplicated.
        mapObjectCollection.clear();

        // Any upload state other than STOPPED dims every pin to 30% opacity.
        boolean isUploading = uploadManager.getUploadingState() != UploadManager.UploadingState.STOPPED;
        List<PinObject> pins = walkManager.getPlacemarks();
        for (int i = 0; i < pins.size(); i++) {
            PinObject pinObject = pins.get(i);
            PlacemarkMapObject placemark = mapObjectCollection.addPlacemark(pinObject.getPoint());
            placemark.setZIndex(ZIndex.PIN_OBJECT_ZINDEX);
            placemark.setIcon(walkPinImageProvider);
            placemark.setUserData(pinObject);

            if (isUploading) {
                placemark.setOpacity(0.3f);
            }

            // With null, visibility is left at its default; otherwise, for pins A, B, C and B
            // excluded, only B is hidden.
            if (excludePinObject != null) {
                placemark.setVisible(pinObject.getCreated() != excludePinObject.getCreated());
            }
        }
    }

    public void removeTapListener(MapObjectTapListener handler) {
        mapObjectCollection.removeTapListener(handler);
    }
}
