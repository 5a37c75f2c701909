/*
 * Keeps one pin placemark on the map that either shows a saved point or follows the camera while
 * being edited. showViewPin and showEditPin create it on first use and afterwards only move it and
 * swap its icon, so getPosition and enableEditingAndJump need one of them to have run first.
 * Editing works by registering this object as a camera listener; disableEditing and close
 * unregister it.
 */
package com.yandex.maps.mrcpublic.walks;

import android.content.Context;
import android.graphics.PointF;

import com.yandex.mapkit.Animation;
import com.yandex.mapkit.geometry.Point;
import com.yandex.mapkit.map.CameraListener;
import com.yandex.mapkit.map.CameraPosition;
import com.yandex.mapkit.map.CameraUpdateReason;
import com.yandex.mapkit.map.IconStyle;
import com.yandex.mapkit.map.Map;
import com.yandex.mapkit.map.PlacemarkMapObject;
import com.yandex.maps.mrcpublic.R;
import com.yandex.runtime.image.ImageProvider;

public final class PinObjectMarker implements CameraListener {

    /**
     * Zoom applied every time moveMap centres the camera, replacing whatever zoom the user had.
     */
    private static final float PLACEMARK_CREATION_ZOOM = 19.0f;
    /**
     * With x at 0.5, the point on the icon's horizontal centre, 86.3% of the way down, is placed
     * on the geometry.
     */
    private static final float IMAGE_ANCHOR_Y = 0.863f;

    private Context ctx;
    private Map map;

    private PlacemarkMapObject placemark;

    public PinObjectMarker(Context ctx, Map map) {
        this.ctx = ctx;
        this.map = map;
    }

    public Point getPosition() {
        return placemark.getGeometry();
    }

    /**
     * While registered, every camera update, finished or not, moves the pin to the new target, so
     * the pin stays at the map centre during a pan.
     */
    public void onCameraPositionChanged(Map map, CameraPosition cameraPosition, CameraUpdateReason reason, boolean finished) {
        placemark.setGeometry(cameraPosition.getTarget());
    }

    public void showViewPin(Point point) {
        createOrUpdatePlacemark(point);
        setIcon(R.drawable.walk_pin_view);

        // Stops camera tracking before the animated move below, otherwise the pin would ride along
        // the animation path.
        disableEditing();

        moveMap(point, 0.5f);
    }

    public void showEditPin(Point point) {
        createOrUpdatePlacemark(point);
        setIcon(R.drawable.walk_pin_edit);
    }

    public void close() {
        if (placemark != null) {
            map.getMapObjects().remove(placemark);
            placemark = null;
        }

        disableEditing();
    }

    public void disableEditing() {
        map.removeCameraListener(this);
    }

    public void enableEditing() {
        map.addCameraListener(this);
    }

    public void enableEditingAndJump() {
        // A zero duration jumps the camera onto the pin before listening starts, so tracking
        // begins from the pin's current spot.
        moveMap(placemark.getGeometry(), 0.0f);
        map.addCameraListener(this);
    }

    public boolean hasPlacemark() {
        return placemark != null;
    }

    private void createOrUpdatePlacemark(Point point) {
        if (placemark == null) {
            placemark = map.getMapObjects().addPlacemark(point);
            placemark.setZIndex(ZIndex.PIN_OBJECT_ZINDEX);
        } else {
            placemark.setGeometry(point);
        }
    }

    private void moveMap(Point point, float time) {
        // Keeps the current azimuth and tilt; only the target and zoom change.
        CameraPosition pos = new CameraPosition(point, PLACEMARK_CREATION_ZOOM,
                map.getCameraPosition().getAzimuth(),
                map.getCameraPosition().getTilt());

        Animation animation = new Animation(Animation.Type.LINEAR, time);
        map.move(pos, animation, null);
    }

    private void setIcon(int res){
        placemark.setIcon(
                ImageProvider.fromResource(ctx, res),
                new IconStyle().setAnchor(new PointF(0.5f, IMAGE_ANCHOR_Y)));
    }
}
