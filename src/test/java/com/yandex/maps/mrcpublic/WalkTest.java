/*
 * Tests the walk screen under Robolectric, with the WalkManager that MRCFactory shares with the
 * screen. setUp clears FileProvider's cached roots, signs in, grants the camera permission and
 * registers an activity that resolves the image-capture intent. start() gives a location fix,
 * builds WalkActivity, closes its tips and gives the fix again. Helpers call the map's own input
 * and tap listeners directly and find pins by walking the map objects. They act as the camera app
 * by writing a JPEG to the requested file and delivering RESULT_OK. Stored photos are read back
 * through fetchPlacemarkImages.
 */
package com.yandex.maps.mrcpublic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.yandex.mapkit.geometry.Point;
import com.yandex.mapkit.map.CameraPosition;
import com.yandex.mapkit.map.CircleMapObject;
import com.yandex.mapkit.map.ClusterizedPlacemarkCollection;
import com.yandex.mapkit.map.ColoredPolylineMapObject;
import com.yandex.mapkit.map.InputListener;
import com.yandex.mapkit.map.Map;
import com.yandex.mapkit.map.MapObjectCollection;
import com.yandex.mapkit.map.MapObjectTapListener;
import com.yandex.mapkit.map.MapObjectVisitor;
import com.yandex.mapkit.map.MapType;
import com.yandex.mapkit.map.PlacemarkMapObject;
import com.yandex.mapkit.map.PolygonMapObject;
import com.yandex.mapkit.map.PolylineMapObject;
import com.yandex.mapkit.mapview.MapView;
import com.yandex.maps.mrcpublic.activities.WalkActivity;
import com.yandex.mrc.ImagesResponseListener;
import com.yandex.mrc.MRC;
import com.yandex.mrc.ObjectType;
import com.yandex.mrc.PinObject;
import com.yandex.mrc.PinObjectImage;
import com.yandex.mrc.PinObjectImageLocation;
import com.yandex.mrc.PlacemarkEditSession;
import com.yandex.mrc.WalkManager;
import com.yandex.mrc.ride.MRCFactory;
import com.yandex.runtime.Error;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/**
 * Walking with photo pins: a pin placed by a long tap near the user, with a photo from
 * the camera app and a comment, saved through the walk manager; the rules of reach and of the
 * photo limit, removal, and recreation.
 */
@RunWith(RobolectricTestRunner.class)
public class WalkTest {
    /**
     * Both fixes in start() and every pin made by storePin use this point, so stored pins lie at
     * the user's place and within reach.
     */
    private static final Point USER = new Point(55.75, 37.61);

    /**
     * Taken after signing in; tests check saves through it because the screen saves through the
     * same manager.
     */
    private WalkManager walkManager;
    /**
     * Kept so tests can pause, resume or recreate the screen; walk must be read again from it
     * after each recreate.
     */
    private ActivityController<WalkActivity> controller;
    private WalkActivity walk;

    @Before
    public void setUp() throws Exception {
        // FileProvider keeps its roots for the whole process, but each test has its own files.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        // Reflection opens the private static field; clearing it makes the provider build its
        // roots again from this test's files directory on next use.
        roots.setAccessible(true);
        ((java.util.Map<?, ?>) roots.get(null)).clear();
        Fixtures.signIn("alice");
        // Granted up front, so taking a photo goes straight to the capture intent without a
        // permission request.
        shadowOf(Fixtures.app()).grantPermissions(Manifest.permission.CAMERA);
        // A camera app that takes the capture request.
        ResolveInfo camera = new ResolveInfo();
        // A ResolveInfo needs an activityInfo with a package and class name; without one, nothing
        // would resolve the capture intent.
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "com.example.camera";
        camera.activityInfo.name = "com.example.camera.CaptureActivity";
        shadowOf(Fixtures.app().getPackageManager())
            .addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
        walkManager = MRCFactory.getInstance().getWalkManager();
    }

    /** The walk screen with its tips closed, after a fix at the user's place. */
    private void start() {
        // The first fix comes before setup, so the screen has a position when it opens.
        Fixtures.giveFix(USER.getLatitude(), USER.getLongitude());
        controller = Robolectric.buildActivity(WalkActivity.class).setup();
        walk = controller.get();
        // A click on the tips layout closes the tips before the test uses the map.
        walk.findViewById(R.id.tips_layout).performClick();
        Fixtures.giveFix(USER.getLatitude(), USER.getLongitude());
        // Idling the main looper lets the updates posted by the second fix run.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Map map() {
        // Read again on every call, because walk is replaced after each recreate.
        return ((MapView) walk.findViewById(R.id.mapview)).getMap();
    }

    private void longTap(Point point) {
        // Every registered input listener gets the long tap, as the map would deliver it to each
        // of them.
        for (InputListener listener : map().getInputListeners()) {
            listener.onMapLongTap(map(), point);
        }
    }

    /** The camera app writes a photo to the file it was given and returns, as Android delivers it. */
    private void takePhoto(int color) throws IOException {
        // The next recorded activity-for-result must be the capture request; if none was started
        // this is null and the test fails.
        IntentForResult request = shadowOf(walk).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, request.intent.getAction());
        Uri output = request.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The "pictures" root of res/xml/file_paths.xml is Pictures/ in the external files.
        assertEquals(walk.getString(R.string.file_provider), output.getAuthority());
        // The URI's first segment names the provider root and its last segment is the file name
        // inside Pictures/.
        assertEquals("pictures", output.getPathSegments().get(0));
        // Writes the JPEG to the file behind the content URI, where the screen will look for it.
        Files.write(new File(walk.getExternalFilesDir(null), "Pictures/" + output.getLastPathSegment()).toPath(),
            Fixtures.jpeg(color));
        // Returns RESULT_OK with no data intent, since the photo went to EXTRA_OUTPUT; idling runs
        // the screen's result handling.
        shadowOf(walk).receiveResult(request.intent, Activity.RESULT_OK, null);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The visible placemarks on the map. */
    private List<PlacemarkMapObject> placemarks() {
        List<PlacemarkMapObject> pins = new ArrayList<>();
        // Only visible placemarks are collected; hidden ones are skipped.
        map().getMapObjects().traverse(new MapObjectVisitor() {
            @Override public void onPlacemarkVisited(PlacemarkMapObject placemark) {
                if (placemark.isVisible()) {
                    pins.add(placemark);
                }
            }
            @Override public void onCircleVisited(CircleMapObject o) {}
            @Override public void onColoredPolylineVisited(ColoredPolylineMapObject o) {}
            @Override public void onPolylineVisited(PolylineMapObject o) {}
            @Override public void onPolygonVisited(PolygonMapObject o) {}
            // Returning false skips what is inside clusterized collections, while true for plain
            // collections walks into nested ones.
            @Override public boolean onClusterizedCollectionVisitStart(ClusterizedPlacemarkCollection c) { return false; }
            @Override public void onClusterizedCollectionVisitEnd(ClusterizedPlacemarkCollection c) {}
            @Override public boolean onCollectionVisitStart(MapObjectCollection c) { return true; }
            @Override public void onCollectionVisitEnd(MapObjectCollection c) {}
        });
        return pins;
    }

    /** The placemarks of walk pins. */
    private List<PlacemarkMapObject> pinsOnMap() {
        List<PlacemarkMapObject> pins = new ArrayList<>();
        for (PlacemarkMapObject placemark : placemarks()) {
            // Only placemarks carrying a PinObject as user data count; other placemarks on the map
            // are left out.
            if (placemark.getUserData() instanceof PinObject) {
                pins.add(placemark);
            }
        }
        return pins;
    }

    private void tapPin(PlacemarkMapObject placemark) {
        // Tap listeners sit on the parent collection, so each of them is called with the placemark
        // and its point, and then the looper is idled.
        for (MapObjectTapListener listener : placemark.getParent().getTapListeners()) {
            listener.onMapObjectTap(placemark, placemark.getGeometry());
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private List<PinObjectImage> images(PinObject pin) {
        List<PinObjectImage> images = new ArrayList<>();
        // Photos are fetched by the pin's creation key; an error fails the test at once.
        walkManager.fetchPlacemarkImages(pin.getCreated(), new ImagesResponseListener() {
            @Override public void onImagesResponse(List<PinObjectImage> response) { images.addAll(response); }
            @Override public void onImagesError(Error error) { throw new AssertionError(error.toString()); }
        });
        // A pin with no photos would never meet this wait, so only call this for pins that have
        // photos.
        Fixtures.await(() -> !images.isEmpty());
        return images;
    }

    /** A stored pin at the user's place with the given number of photos. */
    private void storePin(int photos) {
        // Photo ids run from "1" to the count, each one a blue JPEG taken at USER.
        List<PinObjectImage> images = new ArrayList<>();
        for (int i = 0; i < photos; ++i) {
            images.add(new PinObjectImage(String.valueOf(i + 1), i + 1, Fixtures.jpeg(Color.BLUE),
                new PinObjectImageLocation(USER, 0f, 5f)));
        }
        walkManager.addPlacemark(USER, ObjectType.OTHER, "stored", images, new PlacemarkEditSession.PlacemarkEditListener() {
            @Override public void onPlacemarkUpdated(PinObject pin) {}
            @Override public void onPlacemarkError(Error error) { throw new AssertionError(error.toString()); }
        });
        // Waits until the manager holds exactly one pin, which assumes it held none before.
        Fixtures.await(() -> walkManager.getPlacemarks().size() == 1);
    }

    private RecyclerView photoStrip() {
        // The strip is measured and laid out at an exact 2000 by 200; without a layout,
        // RecyclerView binds no view holders and findViewHolderForAdapterPosition returns null.
        RecyclerView strip = walk.findViewById(R.id.walk_photos_list);
        strip.measure(View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        strip.layout(0, 0, 2000, 200);
        return strip;
    }

    @Test
    public void longTapNearUserMakesPinWithPhotoAndComment() throws Exception {
        start();
        // Lying flat, facing east: magnetic north lies to the device's left.
        SensorManager sensors = (SensorManager) walk.getSystemService(Context.SENSOR_SERVICE);
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        Sensor compass = ShadowSensor.newInstance(Sensor.TYPE_MAGNETIC_FIELD);
        shadowOf(sensors).addSensor(accelerometer);
        shadowOf(sensors).addSensor(compass);
        // Pausing and resuming after the sensors were added lets any listeners registered on
        // resume find them.
        controller.pause().resume();
        shadowOf(sensors).sendSensorEventToListeners(
            SensorEventBuilder.newBuilder(accelerometer, new float[] {0, 0, 9.81f}).build());
        shadowOf(sensors).sendSensorEventToListeners(
            SensorEventBuilder.newBuilder(compass, new float[] {-30, 0, -40}).build());

        // The spot is 0.0005 degrees north and east of USER, about 56 m north and 31 m east, so
        // roughly 64 m away.
        Point spot = new Point(55.7505, 37.6105);
        longTap(spot);
        takePhoto(Color.RED);
        ((EditText) walk.findViewById(R.id.feedback_comment_input)).setText("Broken sign");
        walk.findViewById(R.id.save_button).performClick();
        Fixtures.await(() -> walkManager.getPlacemarks().size() == 1);

        PinObject pin = walkManager.getPlacemarks().get(0);
        assertEquals(spot.getLatitude(), pin.getPoint().getLatitude(), 1e-9);
        assertEquals(spot.getLongitude(), pin.getPoint().getLongitude(), 1e-9);
        assertEquals("Broken sign", pin.getComment());
        List<PinObjectImage> images = images(pin);
        assertEquals(1, images.size());
        byte[] jpeg = images.get(0).getImage();
        assertEquals(64, BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length).getWidth());
        // The photo is placed at the user's position, not at the pin's spot; a heading of 90
        // within one degree matches facing east from the sensor readings.
        PinObjectImageLocation taken = images.get(0).getLocation();
        assertEquals(USER.getLatitude(), taken.getPoint().getLatitude(), 1e-9);
        assertEquals(90f, taken.getHeading(), 1f);
        assertEquals(5f, taken.getAccuracy(), 0f);

        // The edit panel hides after the save, and the map then shows the same pin, matched by its
        // creation key.
        Fixtures.await(() -> walk.findViewById(R.id.placemark_edit_panel).getVisibility() == View.GONE);
        List<PlacemarkMapObject> shown = pinsOnMap();
        assertEquals(1, shown.size());
        assertEquals(pin.getCreated(), ((PinObject) shown.get(0).getUserData()).getCreated());
    }

    @Test
    public void tapTooFarFromUserIsRefused() {
        start();
        // 0.02 degrees of latitude north of USER is about 2.2 km, too far to place a pin.
        longTap(new Point(55.77, 37.61));
        assertEquals(walk.getString(R.string.position_too_far), ShadowToast.getTextOfLatestToast());
        // The refusal starts no camera and leaves the edit panel hidden.
        assertNull(shadowOf(walk).getNextStartedActivityForResult());
        assertEquals(View.GONE, walk.findViewById(R.id.placemark_edit_panel).getVisibility());
    }

    @Test
    public void sixthPhotoIsRefused() {
        storePin(5);
        start();
        tapPin(pinsOnMap().get(0));
        // The five stored photos appear in the strip before editing starts.
        Fixtures.await(() -> photoStrip().getAdapter().getItemCount() == 5);
        walk.findViewById(R.id.edit_button).performClick();
        RecyclerView strip = photoStrip();
        // Edit mode shows six items for five photos; position 0 is the item clicked below, and it
        // is refused.
        assertEquals(6, strip.getAdapter().getItemCount());
        strip.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.image_preview).performClick();

        assertEquals(walk.getString(R.string.too_many_walk_photos), ShadowToast.getTextOfLatestToast());
        // No capture request was started, so the limit of five holds before the camera opens.
        assertNull(shadowOf(walk).getNextStartedActivityForResult());
    }

    @Test
    public void photoRemovalThatWasCancelledIsNotSavedWithALaterEdit() {
        storePin(2);
        start();
        tapPin(pinsOnMap().get(0));
        Fixtures.await(() -> photoStrip().getAdapter().getItemCount() == 2);
        walk.findViewById(R.id.edit_button).performClick();
        // Deletes the second photo in edit mode, then cancels the edit.
        photoStrip().findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.delete_image_button).performClick();
        walk.findViewById(R.id.cancel_edit_button).performClick();
        walk.findViewById(R.id.edit_button).performClick();
        ((EditText) walk.findViewById(R.id.feedback_comment_input)).setText("changed");
        walk.findViewById(R.id.save_button).performClick();
        Fixtures.await(() -> "changed".equals(walkManager.getPlacemarks().get(0).getComment()));
        // The later save changes only the comment; both photos are still stored, so the cancelled
        // removal was dropped.
        assertEquals(2, images(walkManager.getPlacemarks().get(0)).size());
    }

    @Test
    public void removeAsksThenDeletesThePin() {
        storePin(1);
        start();
        tapPin(pinsOnMap().get(0));
        walk.findViewById(R.id.remove_button).performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals(walk.getString(R.string.remove_pin_object_dialog), shadowOf(dialog).getMessage());
        // The pin is still stored while the confirmation dialog is open.
        assertEquals(1, walkManager.getPlacemarks().size());

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Fixtures.await(() -> walkManager.getPlacemarks().isEmpty());
        // Both the stored pin and its placemark disappear after the confirmation.
        Fixtures.await(() -> pinsOnMap().isEmpty());
        assertEquals(View.GONE, walk.findViewById(R.id.placemark_edit_panel).getVisibility());
    }

    @Test
    public void serviceTilesShowOverSatelliteOnly() {
        start();
        // A one-element array lets the listener hand the URL back out of the anonymous class.
        String[] serviceUrl = new String[1];
        MRCFactory.getInstance().getServiceUrl(new MRC.ServiceUrlListener() {
            @Override public void onServiceUrlReceived(String url) { serviceUrl[0] = url; }
            @Override public void onServiceUrlError(Error error) { throw new AssertionError(error.toString()); }
        });
        Fixtures.await(() -> serviceUrl[0] != null);
        assertEquals(MapType.SATELLITE, map().getMapType());
        // On satellite, the first map layer uses the service URL as its tile template.
        assertEquals(serviceUrl[0], map().getLayers().iterator().next().getUrlTemplate());

        walk.findViewById(R.id.switch_layers).performClick();
        assertEquals(MapType.VECTOR_MAP, map().getMapType());
        // Switching to the vector map removes the service layer; switching back restores exactly
        // one layer.
        assertTrue(map().getLayers().isEmpty());
        walk.findViewById(R.id.switch_layers).performClick();
        assertEquals(1, map().getLayers().size());
    }

    @Test
    public void recreationKeepsPinBeingEditedCameraAndNewPinPoint() {
        storePin(2);
        start();
        tapPin(pinsOnMap().get(0));
        walk.findViewById(R.id.edit_button).performClick();
        // Recreating while the stored pin is being edited; walk is read again from the controller.
        walk = controller.recreate().get();
        Fixtures.giveFix(USER.getLatitude(), USER.getLongitude());
        // The stored pin's edit panel comes back with its comment and its photos, editable.
        Fixtures.await(() -> photoStrip().getAdapter().getItemCount() == 3);
        EditText comment = walk.findViewById(R.id.feedback_comment_input);
        assertEquals("stored", comment.getText().toString());
        assertTrue(comment.isEnabled());
        comment.setText("changed");
        walk.findViewById(R.id.save_button).performClick();
        Fixtures.await(() -> "changed".equals(walkManager.getPlacemarks().get(0).getComment()));
        Fixtures.await(() -> walk.findViewById(R.id.placemark_edit_panel).getVisibility() == View.GONE);

        // The zoom is read before zooming in, so after the next recreate it must be exactly one
        // step higher.
        float zoom = map().getCameraPosition().getZoom();
        walk.findViewById(R.id.zoom_in_button).performClick();
        Point spot = new Point(55.7502, 37.6101);
        longTap(spot);

        walk = controller.recreate().get();
        // A later fix leaves the camera where the user had it.
        Fixtures.giveFix(USER.getLatitude() + 0.001, USER.getLongitude());
        shadowOf(Looper.getMainLooper()).idle();

        CameraPosition camera = map().getCameraPosition();
        assertEquals(USER.getLatitude(), camera.getTarget().getLatitude(), 1e-9);
        assertEquals(zoom + 1, camera.getZoom(), 0f);
        boolean pinKept = false;
        for (PlacemarkMapObject placemark : placemarks()) {
            // The new pin's point is compared with ==, so the recreated screen must keep the very
            // same coordinates.
            pinKept |= placemark.getGeometry().getLatitude() == spot.getLatitude()
                && placemark.getGeometry().getLongitude() == spot.getLongitude();
        }
        assertTrue(pinKept);
    }
}
