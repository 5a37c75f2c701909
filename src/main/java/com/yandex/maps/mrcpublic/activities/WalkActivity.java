/*
 * Runs a satellite-map screen where the signed-in user marks walk placemarks at their live
 * position, with the pointer turned by the device compass. Location updates move the user pins,
 * sensor events turn the pointer, and long taps, taps and button handlers go through
 * PinObjectControl, which draws the placemarks held by WalkManager. onStart finishes the activity
 * if the user is not signed in; otherwise it subscribes to WalkManager, picks onboarding tips or
 * map controls from SharedPreferences counters, and starts location through a permission-then-GPS
 * chain. Camera position and last location survive recreation through byte arrays in the
 * instance-state Bundle.
 */
package com.yandex.maps.mrcpublic.activities;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.PointF;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import androidx.preference.PreferenceManager;

import com.yandex.mapkit.Animation;
import com.yandex.mapkit.MapKitFactory;
import com.yandex.mapkit.geometry.Point;
import com.yandex.mapkit.location.FilteringMode;
import com.yandex.mapkit.location.Location;
import com.yandex.mapkit.location.LocationListener;
import com.yandex.mapkit.location.LocationManager;
import com.yandex.mapkit.location.LocationStatus;
import com.yandex.mapkit.map.CameraPosition;
import com.yandex.mapkit.map.IconStyle;
import com.yandex.mapkit.map.InputListener;
import com.yandex.mapkit.map.Map;
import com.yandex.mapkit.map.MapType;
import com.yandex.mapkit.map.PlacemarkMapObject;
import com.yandex.mapkit.map.RotationType;
import com.yandex.mapkit.mapview.MapView;
import com.yandex.maps.mrcpublic.PermissionsManager;
import com.yandex.maps.mrcpublic.R;
import com.yandex.maps.mrcpublic.auth.AuthorizationDependentActivity;
import com.yandex.maps.mrcpublic.utils.ErrorHandlerHelper;
import com.yandex.maps.mrcpublic.utils.GpsManager;
import com.yandex.maps.mrcpublic.utils.Serialization;
import com.yandex.maps.mrcpublic.walks.NmapsLayer;
import com.yandex.maps.mrcpublic.walks.PinObjectControl;
import com.yandex.mrc.MRC;
import com.yandex.mrc.UploadManager;
import com.yandex.mrc.WalkListener;
import com.yandex.mrc.WalkManager;
import com.yandex.mrc.ride.MRCFactory;
import com.yandex.runtime.image.ImageProvider;
import com.yandex.runtime.logging.Logger;

public class WalkActivity extends BaseMapkitActivity implements AuthorizationDependentActivity {

    private static final Point INITIAL_POINT = new Point(58.483432, 45.465541);
    private static final float INITIAL_ZOOM = 4.0f;
    private static final float DEFAULT_ZOOM = 17.0f;
    private static final float ZOOM_TIME = 0.2f;
    private static final float ANIMATION_TIME = 0.5f;
    private static final float ZOOM_DIFF = 1.f;
    private static final String CAMERA_POSITION_KEY = "cameraPosition";
    private static final String LAST_KNOWN_LOCATION_KEY = "lastKnownLocation";
    private static final int MAX_TIMES_SHOW_WALK_TIPS = 3;
    /**
     * Thirty days in milliseconds, 30 × 24 × 3600 × 1000 = 2,592,000,000; the long literals keep
     * the product from overflowing int, whose limit is about 2,147,000,000.
     */
    private static final long TIME_INTERVAL_SHOW_WALK_TIPS_MS = 30L * 24L * 3600L * 1000L;
    /**
     * Preference keys read by needToShowOnboarding and written by updateOnboardingPrefs.
     */
    private static final String WALK_TIPS_SHOWN_IN_THIS_SESSION = "WALK_TIPS_SHOWN_IN_THIS_SESSION";
    private static final String NUM_TIMES_WALK_TIPS_SHOWN_KEY = "NUM_TIMES_WALK_TIPS_SHOWN";
    private static final String LAST_DATE_WALK_TIPS_SHOWN_KEY = "LAST_DATE_WALK_TIPS_SHOWN";

    private View tipsLayout;
    private View locationLayout;
    private View switchLayersButton;
    private EditText commentView;

    private MapView mapview;
    private Map map;

    private PlacemarkMapObject userPositionPin;
    private PlacemarkMapObject userPositionPinPointer;

    private PinObjectControl pinObjectControl;

    /**
     * Latest accelerometer and magnetometer readings plus scratch buffers; each sensor event
     * overwrites one reading array and recomputes the rotation matrix and orientation from both.
     */
    private final float[] gravityData = new float[3];
    private final float[] magneticData = new float[3];
    private final float[] rotationMatrix = new float[9];
    private final float[] orientationAngles = new float[3];
    private SensorManager sensorManager;

    private PermissionsManager permissionsManager;

    private GpsManager gpsManager;

    private SharedPreferences sharedPreferences;

    /**
     * Starts true so long taps are ignored until setupUi decides whether the onboarding tips are
     * shown.
     */
    private boolean tipsAreVisible = true;

    private static final long LOCATION_UPDATE_MIN_TIME_MS = 100L;
    private static final double LOCATION_UPDATE_MIN_DISTANCE_METERS = 0.0;
    private static final double LOCATION_UPDATE_ACCURACY_METERS = 0.0;

    private NmapsLayer nmapsLayer;

    private LocationManager locationManager;
    private WalkManager walkManager;
    private UploadManager uploadManager;

    private Point lastKnownLocation;
    /**
     * Kept so a long tap interrupted by the camera permission request can be replayed once the
     * permission is granted.
     */
    private Point lastLongTapPoint;

    /**
     * The nmaps layer needs the service URL before it can draw, so it is enabled here only if the
     * map is still in satellite mode when the URL arrives.
     */
    private MRC.ServiceUrlListener serviceUrlListener = new MRC.ServiceUrlListener() {
        @Override
        public void onServiceUrlReceived(String serviceUrl) {
            nmapsLayer.setServiceUrl(serviceUrl);
            if (map.getMapType() == MapType.SATELLITE) {
                nmapsLayer.enable(map);
            }
        }

        @Override
        public void onServiceUrlError(com.yandex.runtime.Error error) {
            Logger.error(error.toString());
            showToast(ErrorHandlerHelper.getErrorMessageResId(error));
        }
    };

    private WalkListener walkListener = new WalkListener() {
        @Override
        public void onPlacemarksUpdated() {
            pinObjectControl.redrawPlacemarks();
        }

        @Override
        public void onError(com.yandex.runtime.Error error) {
            Logger.error(error.toString());
            showToast(ErrorHandlerHelper.getErrorMessageResId(error));
        }
    };

    private InputListener inputListener = new InputListener() {
        @Override
        public void onMapTap(Map map, Point point) {
            pinObjectControl.tryCloseView();
        }

        @Override
        public void onMapLongTap(Map map, final Point point) {
            // The point is stored before any check so permissionListener can replay this same tap
            // after the camera permission request.
            lastLongTapPoint = point;
            // Long taps do nothing while the tips overlay is up; once it is closed, GPS and then
            // camera permission must be in place before PinObjectControl gets the point.
            if (tipsAreVisible) {
                return;
            }
            if (!gpsManager.isGpsEnabled()) {
                gpsManager.showGpsEnableDialog();
                return;
            }
            if (!permissionsManager.haveCameraPermission()) {
                permissionsManager.requestCameraPermission();
                return;
            }
            pinObjectControl.tryLongTap(point);
        }
    };

    private LocationListener locationListener = new LocationListener() {
        @Override
        public void onLocationUpdated(Location location) {
            // Only the first fix centres the camera at DEFAULT_ZOOM; a location restored in
            // onCreate counts as known, so after recreation the camera keeps its restored
            // position.
            if (lastKnownLocation == null) {
                moveToPosition(location.getPosition());
            }
            lastKnownLocation = location.getPosition();
            // Both pins are created lazily on the first fix and afterwards only moved, so each
            // exists at most once.
            if (userPositionPin == null) {
                userPositionPin = map.getMapObjects().addPlacemark(lastKnownLocation);
                // Draws the user pin above map objects with a lower z-index.
                userPositionPin.setZIndex(10.0f);
                userPositionPin.setIcon(ImageProvider.fromResource(WalkActivity.this, R.drawable.user_pin));
            }
            userPositionPin.setGeometry(lastKnownLocation);
            if (userPositionPinPointer == null) {
                userPositionPinPointer = map.getMapObjects().addPlacemark(lastKnownLocation);
                // ROTATE lets setDirection from the sensor listener turn this icon; the anchor at
                // (0.5, 0.69) sets the point of the image that sits on the location.
                userPositionPinPointer.setIcon(ImageProvider.fromResource(WalkActivity.this, R.drawable.user_pin_pointer),
                        new IconStyle().setRotationType(RotationType.ROTATE).setAnchor(new PointF(0.5f, 0.69f)));
            }
            userPositionPinPointer.setGeometry(lastKnownLocation);

            // Passes position and accuracy on so PinObjectControl can work from the user's current
            // spot.
            pinObjectControl.updateUserPosition(lastKnownLocation, location.getAccuracy());
        }

        @Override
        public void onLocationStatusUpdated(LocationStatus locationStatus) {
            Logger.info("MRC Location status updated: " + locationStatus);
        }
    };

    private SensorEventListener sensorEventListener = new SensorEventListener() {
        @Override
        public void onSensorChanged(SensorEvent event) {
            // Events from either sensor land here; each updates only its own array and the
            // orientation is recomputed with the other sensor's last reading.
            if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
                System.arraycopy(event.values, 0, gravityData, 0, gravityData.length);
            } else if (event.sensor.getType() == Sensor.TYPE_MAGNETIC_FIELD) {
                System.arraycopy(event.values, 0, magneticData, 0, magneticData.length);
            }

            SensorManager.getRotationMatrix(rotationMatrix, null, gravityData, magneticData);
            SensorManager.getOrientation(rotationMatrix, orientationAngles);
            // getOrientation gives azimuth in radians in [-π, π], so the degrees range from -180
            // to 180; e.g. π/2 becomes 90.
            float azimuth = (float) Math.toDegrees(orientationAngles[0]);
            // Events can arrive before the first location fix creates the pointer pin.
            if (userPositionPinPointer != null) {
                userPositionPinPointer.setDirection(azimuth);
            }

            pinObjectControl.updateHeading(azimuth);
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
        }
    };

    private PermissionsManager.Listener permissionListener = new PermissionsManager.Listener() {
        @Override
        public void onPermissionGranted(final String permission) {
            Logger.info("Permission granted: " + permission);
            // A camera grant replays the long tap that triggered the request, which rechecks tips,
            // GPS and permission before reaching PinObjectControl.
            if (permission.equals(Manifest.permission.CAMERA)) {
                inputListener.onMapLongTap(map, lastLongTapPoint);
            } else if (permission.equals(Manifest.permission.ACCESS_COARSE_LOCATION) ||
                    permission.equals(Manifest.permission.ACCESS_FINE_LOCATION)) {
                // A location grant re-enters the start chain, which next checks GPS and then
                // resumes location updates.
                startWithPermissions();
            }
        }

        @Override
        public void onPermissionDenied(final String permission) {
            Logger.warn("Permission denied: " + permission);

            // Stays null for any other permission, so those denials are only logged.
            String deniedMsg = null;

            if (permission.equals(Manifest.permission.CAMERA)) {
                deniedMsg = getString(R.string.camera_permission_not_granted);
            } else if (permission.equals(Manifest.permission.ACCESS_COARSE_LOCATION) ||
                    permission.equals(Manifest.permission.ACCESS_FINE_LOCATION)) {
                deniedMsg = getString(R.string.location_permission_not_granted);
            }

            if (deniedMsg != null) {
                showToast(deniedMsg);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_walk);
        tipsLayout = findViewById(R.id.tips_layout);
        locationLayout = findViewById(R.id.location_layout);
        switchLayersButton = findViewById(R.id.switch_layers);
        commentView = (EditText) findViewById(R.id.feedback_comment_input);

        mapview = (MapView) findViewById(R.id.mapview);

        map = mapview.getMap();
        // Rotation gestures are off, keeping the map azimuth fixed so the pointer direction from
        // the compass is not offset by a map turn.
        map.setRotateGesturesEnabled(false);
        map.addInputListener(inputListener);
        map.setMapType(MapType.SATELLITE);

        nmapsLayer = new NmapsLayer();
        // The URL comes back asynchronously through serviceUrlListener, which is why the map type
        // is checked again there.
        MRCFactory.getInstance().getServiceUrl(serviceUrlListener);

        locationManager = MapKitFactory.getInstance().createLocationManager();
        // Zero minimum distance and a 100 ms minimum interval request frequent fixes; updates are
        // paused and resumed later by onStop and startWithPermissions.
        locationManager.subscribeForLocationUpdates(LOCATION_UPDATE_MIN_DISTANCE_METERS, LOCATION_UPDATE_MIN_TIME_MS,
                LOCATION_UPDATE_ACCURACY_METERS, false, FilteringMode.ON, locationListener);

        walkManager = MRCFactory.getInstance().getWalkManager();
        uploadManager = MRCFactory.getInstance().getUploadManager();

        // Needs map, walkManager and uploadManager, so it is built only after all three exist; it
        // also restores its own saved state.
        pinObjectControl = new PinObjectControl(this, map, walkManager, uploadManager, savedInstanceState);

        sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);

        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);

        permissionsManager = new PermissionsManager(this, permissionListener);
        gpsManager = new GpsManager(this);

        // A restored camera position replaces the initial wide view; with no saved state the
        // camera jumps to INITIAL_POINT at zoom 4 with a zero-length animation.
        if (savedInstanceState != null) {
            byte[] cameraPositionBytes = savedInstanceState.getByteArray(CAMERA_POSITION_KEY);
            if (cameraPositionBytes != null) {
                final CameraPosition position = Serialization.deserialize(cameraPositionBytes, CameraPosition.class);
                map.move(position);
            }

            byte[] lastKnownLocationBytes = savedInstanceState.getByteArray(LAST_KNOWN_LOCATION_KEY);
            if (lastKnownLocationBytes != null) {
                lastKnownLocation = Serialization.deserialize(lastKnownLocationBytes, Point.class);
            }
        } else {
            map.move(new CameraPosition(INITIAL_POINT, INITIAL_ZOOM, 0, 0),
                    new Animation(Animation.Type.SMOOTH, 0.0f), null);
        }
    }

    @Override
    protected void onDestroy() {
        // PinObjectControl is cleared before the input listener is removed and the activity torn
        // down.
        pinObjectControl.clear();
        map.removeInputListener(inputListener);
        super.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The camera position and last location are serialized into byte arrays under the keys
        // onCreate reads back.
        if (mapview != null) {
            final CameraPosition position = mapview.getMap().getCameraPosition();
            outState.putByteArray(CAMERA_POSITION_KEY, Serialization.serialize(position, CameraPosition.class));
        }

        if (lastKnownLocation != null) {
            outState.putByteArray(LAST_KNOWN_LOCATION_KEY, Serialization.serialize(lastKnownLocation, Point.class));
        }

        // PinObjectControl adds its own entries to the same Bundle it is given in onCreate.
        pinObjectControl.onSaveInstanceState(outState);
    }

    @Override
    public void onBackPressed() {
        // Back first steps back within the open placemark view; only when none is shown does it
        // leave the activity.
        if (pinObjectControl.isVisible()) {
            pinObjectControl.tryGoBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        mapview.onStart();
        // A signed-out user never gets the walk subscription or location updates; finish returns
        // before any of them start.
        if (!mainApplication().isSignedIn()) {
            finish();
            return;
        }
        walkManager.subscribe(walkListener);
        // Redraws after subscribing so placemarks changed while stopped show up without waiting
        // for a callback.
        pinObjectControl.redrawPlacemarks();
        setupUi();
        startWithPermissions();
    }

    @Override
    protected void onStop() {
        walkManager.unsubscribe(walkListener);
        // Suspended here and resumed in onStart through startWithPermissions, so no location
        // arrives while stopped.
        locationManager.suspend();
        mapview.onStop();
        super.onStop();
    }

    @Override
    protected void onResume() {
        super.onResume();
        final Sensor accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        final Sensor magneticField = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);

        // Azimuth needs both sensors, so if either is missing neither is registered and the
        // pointer keeps its last direction.
        if (accelerometer != null && magneticField != null) {
            sensorManager.registerListener(sensorEventListener, accelerometer,
                    SensorManager.SENSOR_DELAY_NORMAL, SensorManager.SENSOR_DELAY_UI);
            sensorManager.registerListener(sensorEventListener, magneticField,
                    SensorManager.SENSOR_DELAY_NORMAL, SensorManager.SENSOR_DELAY_UI);
        }
    }

    @Override
    protected void onPause() {
        sensorManager.unregisterListener(sensorEventListener);
        super.onPause();
    }

    @Override
    @TargetApi(23)
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        permissionsManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request codes 1 and 2 belong to the photo and video capture started by PinObjectControl
        if (requestCode == 1 || requestCode == 2) {
            pinObjectControl.finishCameraOperation(requestCode, resultCode);
        }
    }

    /**
     * Each missing prerequisite triggers its request and returns; the chain runs again from
     * onStart or after a location permission grant.
     */
    private void startWithPermissions() {
        if (!permissionsManager.haveLocationPermission()) {
            permissionsManager.requestLocationPermission();
            return;
        }

        if (!gpsManager.isGpsEnabled()) {
            gpsManager.showGpsEnableDialog();
            return;
        }

        locationManager.resume();
    }

    private void showToast(int resId) {
        Toast.makeText(this, resId, Toast.LENGTH_SHORT).show();
    }

    private void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    private void setupUi() {
        tipsAreVisible = needToShowOnboarding();
        if (tipsAreVisible) {
            showTips();
        } else {
            hideTips();
        }
    }

    private boolean needToShowOnboarding() {
        // The session flag short-circuits everything: once updateOnboardingPrefs sets it, tips
        // stay hidden while it remains true.
        boolean alreadyShownInThisSession = sharedPreferences.getBoolean(WALK_TIPS_SHOWN_IN_THIS_SESSION, false);
        if (alreadyShownInThisSession) {
            return false;
        }

        final int tipShownCount = sharedPreferences.getInt(NUM_TIMES_WALK_TIPS_SHOWN_KEY, 0);
        final long lastDateShown = sharedPreferences.getLong(LAST_DATE_WALK_TIPS_SHOWN_KEY, 0L);
        final long currentTime = System.currentTimeMillis();

        // Shown while fewer than three showings are counted, or after a 30-day gap; e.g. count 3
        // and last shown 31 days ago gives true, count 3 and 10 days ago gives false, and empty
        // preferences give true because the count defaults to 0.
        return tipShownCount < MAX_TIMES_SHOW_WALK_TIPS ||
                currentTime - lastDateShown > TIME_INTERVAL_SHOW_WALK_TIPS_MS;
    }

    private void showTips() {
        tipsLayout.setVisibility(View.VISIBLE);
        locationLayout.setVisibility(View.GONE);
        switchLayersButton.setVisibility(View.GONE);
    }

    private void hideTips() {
        tipsLayout.setVisibility(View.GONE);
        locationLayout.setVisibility(View.VISIBLE);
        switchLayersButton.setVisibility(View.VISIBLE);
    }

    private void updateOnboardingPrefs() {
        final int tipsShownCount = sharedPreferences.getInt(NUM_TIMES_WALK_TIPS_SHOWN_KEY, 0);

        SharedPreferences.Editor sharedPreferencesEditor = sharedPreferences.edit();
        sharedPreferencesEditor.putBoolean(WALK_TIPS_SHOWN_IN_THIS_SESSION, true);
        sharedPreferencesEditor.putLong(LAST_DATE_WALK_TIPS_SHOWN_KEY, System.currentTimeMillis());
        // The count stops at MAX_TIMES_SHOW_WALK_TIPS, so after three showings only the 30-day
        // rule in needToShowOnboarding can bring the tips back.
        if (tipsShownCount < MAX_TIMES_SHOW_WALK_TIPS) {
            sharedPreferencesEditor.putInt(NUM_TIMES_WALK_TIPS_SHOWN_KEY, tipsShownCount + 1);
        }
        // apply writes asynchronously; the values in memory change immediately, so a later
        // needToShowOnboarding sees them.
        sharedPreferencesEditor.apply();
    }

    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(commentView.getWindowToken(), 0);
    }

    public void onSwitchLayers(View view) {
        // The layer is disabled first and re-enabled only when switching to satellite, so it never
        // stays on over the vector map.
        nmapsLayer.disable();
        if (map.getMapType() == MapType.SATELLITE) {
            map.setMapType(MapType.VECTOR_MAP);
        } else {
            map.setMapType(MapType.SATELLITE);
            nmapsLayer.enable(map);
        }
    }

    public void onBackClick(View view) {
        finish();
    }

    public void onZoomClick(View view) {
        if (view.getId() == R.id.zoom_in_button) {
            // Chooses by button id: any view other than zoom_in_button zooms out.
            zoom(+ZOOM_DIFF);
        } else {
            zoom(-ZOOM_DIFF);
        }
    }

    protected void zoom(float val) {
        final CameraPosition position = map.getCameraPosition();
        // Only zoom changes; target, azimuth and tilt are kept, e.g. zoom 17 becomes 18 over 0.2
        // seconds.
        map.move(new CameraPosition(position.getTarget(), position.getZoom() + val,
                position.getAzimuth(), position.getTilt()),
                new Animation(Animation.Type.SMOOTH, ZOOM_TIME), null);
    }

    protected void moveToPosition(Point point) {
        // Resets azimuth and tilt to 0 and zoom to 17, whatever the current camera is.
        map.move(new CameraPosition(point, DEFAULT_ZOOM, 0, 0),
                new Animation(Animation.Type.SMOOTH, ANIMATION_TIME), null);
    }

    public void onFindMeTap(View view) {
        // GPS is checked first, so with GPS off the dialog appears even when an older location is
        // known.
        if (!gpsManager.isGpsEnabled()) {
            gpsManager.showGpsEnableDialog();
            return;
        }

        if (lastKnownLocation == null) {
            showToast(R.string.unknown_location);
        } else {
            moveToPosition(lastKnownLocation);
        }
    }

    public void onCloseTip(View view) {
        // Preferences are updated before hiding so the showing is counted, and the flag is cleared
        // last, after which long taps reach PinObjectControl.
        updateOnboardingPrefs();
        hideTips();
        tipsAreVisible = false;
    }

    public void onSavePlacemarkClick(View view) {
        pinObjectControl.savePlacemark();
        // The keyboard opened for the comment field is dismissed after saving.
        hideKeyboard();
    }

    public void onCancelEditPlacemarkClick(View view) {
        pinObjectControl.tryGoBack();
    }

    public void onRemovePlacemarkClick(View view) {
        pinObjectControl.removePlacemark();
    }

    public void onEditPlacemarkClick(View view) {
        pinObjectControl.editCurrentPinObject();
    }
}
