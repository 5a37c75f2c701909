/*
 * Drives the ride-capture screen: a camera viewfinder, a record start/stop control, a photo
 * counter, a focus-mode toggle and a delayed non-interactive map, all backed by a bound
 * RidingService. A small state machine picks the visible controls: onboarding tips, tap-to-focus,
 * capture off and capture on. onStart checks sign-in, sets up the UI for the current state, binds
 * the service and walks the camera and location permission requests. Service wiring runs in
 * startRidingService once both the binding and the permissions are in place, whichever comes
 * second. onStop either sends the service to background mode or stops it, then unbinds.
 */
package com.yandex.maps.mrcpublic.activities;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.preference.PreferenceManager;

import com.yandex.mapkit.MapKitFactory;
import com.yandex.mapkit.directions.DirectionsFactory;
import com.yandex.mapkit.directions.guidance.Guide;
import com.yandex.mapkit.location.LocationManager;
import com.yandex.mapkit.mapview.MapView;
import com.yandex.maps.mrcpublic.LocationFollower;
import com.yandex.maps.mrcpublic.PermissionsManager;
import com.yandex.maps.mrcpublic.R;
import com.yandex.maps.mrcpublic.analytics.AnalyticsReporter;
import com.yandex.maps.mrcpublic.auth.AuthorizationDependentActivity;
import com.yandex.maps.mrcpublic.controls.ControlsLinearLayout;
import com.yandex.maps.mrcpublic.services.RidingService;
import com.yandex.maps.mrcpublic.utils.FocusMode;
import com.yandex.maps.mrcpublic.utils.GpsManager;
import com.yandex.mrc.cameramanager.FocusIndicator;
import com.yandex.runtime.i18n.I18nManager;
import com.yandex.runtime.i18n.I18nManagerFactory;
import com.yandex.runtime.logging.Logger;

import java.util.logging.Level;

public class RidingActivity extends BaseMapkitActivity implements AuthorizationDependentActivity {

    /**
     * Bundle key under which the state's ordinal survives recreation, so reordering the State
     * constants changes what a saved value restores to.
     */
    private static final String STATE_PARAM_KEY = "RidingActivity.state";

    private static final String NUM_TIMES_TIPS_SHOWN_KEY = "NUM_TIMES_TIPS_SHOWN";

    private static final String LAST_DATE_TIPS_SHOWN_KEY = "LAST_DATE_TIPS_SHOWN";

    private static final int MAX_TIMES_SHOW_TIPS = 3;

    /**
     * The last factor being long matters: 30*24*3600 is 2,592,000 as an int, and multiplying by
     * 1000L gives 2,592,000,000 as a long, which is above the int maximum of 2,147,483,647.
     */
    private static final long TIME_INTERVAL_SHOW_TIPS_MS = 30 * 24 * 3600 * 1000L; //  30 days

    /**
     * Delay before the map view is put back into its parent, used after onStart, the tips screen
     * and focus-mode changes.
     */
    private static final long MAPVIEW_SHOWING_DELAY_MS = 2500L;

    /**
     * Transitions in this code: SHOW_TIPS goes to CAPTURE_OFF on a control click, ASK_TO_FOCUS
     * goes to CAPTURE_OFF on a viewfinder touch, and CAPTURE_OFF and CAPTURE_ON swap on control
     * clicks.
     */
    private enum State {SHOW_TIPS, ASK_TO_FOCUS, CAPTURE_OFF, CAPTURE_ON}

    private LinearLayout backButton;

    private LinearLayout recordStartLayout;

    private RelativeLayout touchToFocusLayout;

    private ImageView recordStopIcon;

    private LinearLayout capturingTipsLayout;

    private TextView continueText;

    private ControlsLinearLayout controlLayout;

    private ControlsLinearLayout sizeTableauLayout;

    private TextView photosCountTextView;

    private TextureView viewFinder;

    private ViewGroup mapviewParent;

    private SharedPreferences sharedPreferences;

    /**
     * Null until setupUiState or a restored bundle sets it; onSaveInstanceState skips saving while
     * it is null.
     */
    private State state = null;

    /**
     * Cleared by an OVER free-space event and set again by OK or LOW; showCaptureOff reads it to
     * keep the record control disabled.
     */
    private boolean haveFreeSpace = true;

    private MapView mapview;

    private PermissionsManager permissionsManager;

    private RidingService ridingService = null;

    /**
     * True between onStart and onStop; lets a late service connection detect that the activity has
     * already stopped.
     */
    private boolean isActivityStarted = false;

    private boolean isRidingServiceBound = false;

    private boolean havePermissions = false;

    private GpsManager gpsManager;

    private FocusIndicator focusIndicator;

    private LocationManager locationManager;

    private Guide guide;

    private LocationFollower locationFollower;

    private TextView focusModeTextView;

    private ControlsLinearLayout focusControlLayout;

    private FocusMode focusMode;

    /**
     * Main-looper handler used only to post the delayed showMapView calls.
     */
    Handler handler = new Handler(Looper.getMainLooper());

    private ServiceConnection ridingServiceConn = new ServiceConnection() {
        // The connection arrives asynchronously after bindService. If onStop has already run, the
        // binding is dropped at once; otherwise the service is wired up only when
        // startWithPermissions has already set havePermissions, and in the other order
        // startWithPermissions does the wiring itself.
        public void onServiceConnected(ComponentName className, IBinder service) {
            Logger.info("RidingActivity.onServiceConnected");
            RidingService.LocalBinder binder = (RidingService.LocalBinder) service;
            ridingService = binder.getService();
            isRidingServiceBound = true;
            if (!isActivityStarted) {
                Logger.info("RidingActivity.onServiceConnected. Activity not started, unbind");
                unbindRidingService();
            } else {
                if (havePermissions) {
                    Logger.info("RidingActivity.onServiceConnected. startRidingService");
                    startRidingService();
                }
            }
        }

        public void onServiceDisconnected(ComponentName arg0) {
            Logger.info("RidingActivity.onServiceDisconnected");
            isRidingServiceBound = false;
            ridingService = null;
        }
    };

    /**
     * ACTION_DOWN is consumed (returns true) and sends the touch point, cast to whole view pixels,
     * to the service as a focus area; in ASK_TO_FOCUS the first touch also moves the screen to
     * CAPTURE_OFF. Other actions return false.
     */
    private final View.OnTouchListener onTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    if (isRidingServiceBound) {
                        ridingService.focusOnArea((int) event.getX(), (int) event.getY());
                    }
                    if (state == State.ASK_TO_FOCUS) {
                        checkGPSEnabled();
                        showCaptureOff();
                        state = State.CAPTURE_OFF;
                    }
                    return true;
                default:
                    return false;
            }
        }
    };

    private PermissionsManager.Listener permissionListener = new PermissionsManager.Listener() {
        @Override
        public void onPermissionDenied(String permission) {
            Logger.warn("Permission denied: " + permission);

            String message = null;
            if (permission.equals(Manifest.permission.CAMERA)) {
                message = getString(R.string.camera_permission_not_granted);
            } else if (permission.equals(Manifest.permission.ACCESS_COARSE_LOCATION) ||
                    permission.equals(Manifest.permission.ACCESS_FINE_LOCATION)) {
                message = getString(R.string.location_permission_not_granted);
            }
            if (message != null) {
                showUserMessage(message, Level.WARNING);
                stopServiceAndFinish();
            }
        }

        @Override
        public void onPermissionGranted(String permission) {
            Logger.info("Permission granted: " + permission);
            startWithPermissions();
        }
    };

    private RidingService.Listener ridingServiceListener = new RidingService.Listener() {
        @Override
        public void onUserMessage(String message, Level severity) {
            showUserMessage(message, severity);
        }

        @Override
        public void onPhotosCountChanged() {
            long photosCount = ridingService.getPhotosCount();
            photosCountTextView.setText(String.valueOf(photosCount));
        }

        @Override
        public void onFreeSpaceEvent(FreeSpaceEvent event, long freeSpaceBytes) {
            switch (event) {
                case OK:
                    if (state == State.CAPTURE_OFF && !haveFreeSpace) {
                        enableControlButton();
                    }
                    haveFreeSpace = true;
                    break;
                case LOW:
                    I18nManager i18nManager = I18nManagerFactory.getI18nManagerInstance();
                    String message = getString(R.string.free_space_low,
                            i18nManager.localizeDataSize(freeSpaceBytes));
                    showUserMessage(message, Level.WARNING);
                    if (state == State.CAPTURE_OFF && !haveFreeSpace) {
                        enableControlButton();
                    }
                    haveFreeSpace = true;
                    break;
                case OVER:
                    if (state == State.CAPTURE_ON) {
                        suspendDrivingSession();
                        disableControlButton();
                    } else if (state == State.CAPTURE_OFF) {
                        disableControlButton();
                    }
                    showUserMessage(getString(R.string.free_space_over), Level.SEVERE);
                    haveFreeSpace = false;
                    break;
            }
        }

        @Override
        public void onShutdown() {
            finish();
        }
    };


    private void bindRidingService() {
        Logger.info("RidingActivity.bindRidingService");
        // BIND_AUTO_CREATE creates the service if it is not running; the result is delivered to
        // ridingServiceConn.
        bindService(new Intent(this, RidingService.class), ridingServiceConn, Context.BIND_AUTO_CREATE);
    }

    private void checkGPSEnabled() {
        if (!gpsManager.isGpsEnabled()) {
            gpsManager.showGpsEnableDialog();
        }
    }

    private void disableControlButton() {
        controlLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.inactive_control_button));
        controlLayout.setIsBlinkable(false);
        controlLayout.setEnabled(false);
    }

    private void enableControlButton() {
        controlLayout.setBackgroundColor(Color.WHITE);
        controlLayout.setIsBlinkable(true);
        controlLayout.setEnabled(true);
    }

    /**
     * Gives the label for the two known modes and null for any other value.
     */
    private String focusModeToString(FocusMode focusMode) {
        switch (focusMode){
            case INFINITY_FOCUS:
                return getString(R.string.focus_mode_infinity);
            case AUTOFOCUS:
                return getString(R.string.focus_mode_autofocus);
        }
        return null;
    }

    /**
     * The session flag is written by updateOnboardingPrefs and checked first. Otherwise tips show
     * while fewer than three displays are counted, or once more than 30 days have passed since the
     * last one. Example: count 3 and last shown 31 days ago gives true; count 3 and 10 days ago
     * gives false; count 1 gives true whatever the date.
     */
    private boolean needToShowOnboarding() {
        if (sharedPreferences.getBoolean("RIDE_TIPS_SHOWN_IN_THIS_SESSION", false)) {
            return false;
        }
        int numTimesTipsShown = sharedPreferences.getInt(NUM_TIMES_TIPS_SHOWN_KEY, 0);
        long lastDateTipsShown = sharedPreferences.getLong(LAST_DATE_TIPS_SHOWN_KEY, 0L);
        long now = System.currentTimeMillis();
        return numTimesTipsShown < MAX_TIMES_SHOW_TIPS ||
                now - lastDateTipsShown > TIME_INTERVAL_SHOW_TIPS_MS;
    }

    /**
     * The UI and state switch to CAPTURE_ON even when the service is not bound yet;
     * startRidingService later resumes the session because the state is CAPTURE_ON.
     */
    private void resumeDrivingSession() {
        showCaptureOn();
        if (isRidingServiceBound) {
            ridingService.resumeSession();
        }
        state = State.CAPTURE_ON;
    }

    /**
     * A state restored from the bundle is kept as is; only a null state is chosen afresh from the
     * onboarding rule.
     */
    private void setupUiState() {
        if (state == null) {
            if (needToShowOnboarding()) {
                state = State.SHOW_TIPS;
            } else {
                state = State.CAPTURE_OFF;
            }
        }
        switch (state) {
            case SHOW_TIPS:
                showCapturingTips();
                break;
            case CAPTURE_OFF:
                checkGPSEnabled();
                showCaptureOff();
                break;
            case CAPTURE_ON:
                checkGPSEnabled();
                showCaptureOn();
                break;
            case ASK_TO_FOCUS:
                showTapToFocus();
                break;
        }
    }

    /**
     * Disabling here, after the other visibility changes, keeps the record control inactive
     * whenever this screen is re-entered with no free space.
     */
    private void showCaptureOff() {
        capturingTipsLayout.setVisibility(View.GONE);
        touchToFocusLayout.setVisibility(View.GONE);
        controlLayout.setVisibility(View.VISIBLE);
        recordStartLayout.setVisibility(View.VISIBLE);
        recordStopIcon.setVisibility(View.GONE);
        continueText.setVisibility(View.GONE);
        backButton.setVisibility(View.VISIBLE);
        sizeTableauLayout.setVisibility(View.VISIBLE);
        focusControlLayout.setVisibility(View.VISIBLE);
        viewFinder.setOnTouchListener(onTouchListener);
        if (!haveFreeSpace) {
            disableControlButton();
        }
    }

    private void showCaptureOn() {
        capturingTipsLayout.setVisibility(View.GONE);
        touchToFocusLayout.setVisibility(View.GONE);
        continueText.setVisibility(View.GONE);
        recordStartLayout.setVisibility(View.GONE);
        backButton.setVisibility(View.GONE);
        controlLayout.setVisibility(View.VISIBLE);
        recordStopIcon.setVisibility(View.VISIBLE);
        sizeTableauLayout.setVisibility(View.VISIBLE);
        focusControlLayout.setVisibility(View.VISIBLE);
        viewFinder.setOnTouchListener(onTouchListener);
    }

    /**
     * The tips screen reuses the record control as the continue button, so it is forced enabled
     * here regardless of free space.
     */
    private void showCapturingTips() {
        touchToFocusLayout.setVisibility(View.GONE);
        recordStartLayout.setVisibility(View.GONE);
        recordStopIcon.setVisibility(View.GONE);
        capturingTipsLayout.setVisibility(View.VISIBLE);
        continueText.setVisibility(View.VISIBLE);
        controlLayout.setVisibility(View.VISIBLE);
        sizeTableauLayout.setVisibility(View.GONE);
        focusControlLayout.setVisibility(View.GONE);
        viewFinder.setOnTouchListener(null);
        enableControlButton();
    }

    private void showMapView() {
        // The null-parent check stops a second add when several delayed calls are queued, for
        // example after repeated focus-mode clicks.
        if (mapview.getParent() == null) {
            mapviewParent.addView(mapview);
            mapviewParent.invalidate();
        }
    }

    private void showTapToFocus() {
        capturingTipsLayout.setVisibility(View.GONE);
        continueText.setVisibility(View.GONE);
        controlLayout.setVisibility(View.GONE);
        recordStopIcon.setVisibility(View.GONE);
        recordStartLayout.setVisibility(View.VISIBLE);
        touchToFocusLayout.setVisibility(View.VISIBLE);
        sizeTableauLayout.setVisibility(View.GONE);
        focusControlLayout.setVisibility(View.VISIBLE);
        viewFinder.setOnTouchListener(onTouchListener);
        // Reaching the tap-to-focus screen counts as one display of the tips.
        updateOnboardingPrefs();
    }

    /**
     * Requires a bound service. startService also marks the service as started, so by standard
     * Android rules it keeps running after unbindService until stopService is called. The session
     * resumes if the service already has one running or if the screen state is CAPTURE_ON.
     */
    private void startRidingService() {
        Logger.info("RidingActivity.startRidingService");

        ridingService.subscribe(ridingServiceListener);
        ridingService.setFocusIndicator(focusIndicator);
        photosCountTextView.setText(String.valueOf(ridingService.getPhotosCount()));
        ridingService.goForeground(viewFinder);
        AnalyticsReporter.foregroundModeOn();

        startService(new Intent(this, RidingService.class));
        if (ridingService.isResumed() || state == State.CAPTURE_ON) {
            resumeDrivingSession();
        }
    }

    /**
     * Each request returns early, so only one permission dialog is open at a time; the listener's
     * grant callback calls this method again. Location and guidance are resumed only after both
     * permissions are held, and the map is scheduled except on the tips screen, where the control
     * click schedules it.
     */
    private void startWithPermissions() {
        if (!permissionsManager.haveCameraPermission()) {
            permissionsManager.requestCameraPermission();
            return;
        }

        if (!permissionsManager.haveLocationPermission()) {
            permissionsManager.requestLocationPermission();
            return;
        }

        havePermissions = true;

        if (isRidingServiceBound) {
            startRidingService();
        }
        locationManager.resume();
        guide.resume();
        if (state != State.SHOW_TIPS) {
            handler.postDelayed(this::showMapView, MAPVIEW_SHOWING_DELAY_MS);
        }
    }

    private void stopServiceAndFinish() {
        Logger.info("RidingActivity.stopServiceAndFinish");
        stopService(new Intent(this, RidingService.class));
        finish();
    }

    private void suspendDrivingSession() {
        // A no-op in any state other than CAPTURE_ON.
        if (state == State.CAPTURE_ON) {
            showCaptureOff();
            if (isRidingServiceBound) {
                ridingService.suspendSession();
            }
            state = State.CAPTURE_OFF;
        }
    }

    private void unbindRidingService() {
        Logger.info("RidingActivity.unbindRidingService");
        // The flag check keeps unbindService from running twice, for example when a late
        // connection already unbound in onServiceConnected and onStop then calls this again.
        if (isRidingServiceBound) {
            if (ridingService != null) {
                ridingService.unsubscribe();
            }
            isRidingServiceBound = false;
            unbindService(ridingServiceConn);
        }
    }

    /**
     * The counter stops at MAX_TIMES_SHOW_TIPS while the date always refreshes. Example: count 2
     * becomes 3; count 3 stays 3 and only the timestamp moves forward.
     */
    private void updateOnboardingPrefs() {
        int numTimesTipsShown = sharedPreferences.getInt(NUM_TIMES_TIPS_SHOWN_KEY, 0);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("RIDE_TIPS_SHOWN_IN_THIS_SESSION", true);
        editor.putLong(LAST_DATE_TIPS_SHOWN_KEY, System.currentTimeMillis());
        if (numTimesTipsShown < MAX_TIMES_SHOW_TIPS) {
            editor.putInt(NUM_TIMES_TIPS_SHOWN_KEY, numTimesTipsShown + 1);
        }
        editor.apply();
    }

    public void onBackClick(View view) {
        stopServiceAndFinish();
    }

    @Override
    public void onBackPressed() {
        stopService(new Intent(this, RidingService.class));
        super.onBackPressed();
    }

    /**
     * Clicks while in ASK_TO_FOCUS fall through the switch and do nothing.
     */
    public void onControlClick(View view) {
        switch (state) {
            case SHOW_TIPS:
                // Leaving the tips screen counts as a display, records the time and schedules the
                // map, which startWithPermissions skipped for SHOW_TIPS.
                updateOnboardingPrefs();
                checkGPSEnabled();
                showCaptureOff();
                handler.postDelayed(this::showMapView, MAPVIEW_SHOWING_DELAY_MS);
                state = State.CAPTURE_OFF;
                break;
            case CAPTURE_OFF:
                resumeDrivingSession();
                break;
            case CAPTURE_ON:
                suspendDrivingSession();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.info("RidingActivity.onCreate");
        setContentView(R.layout.activity_riding);

        capturingTipsLayout = findViewById(R.id.capturing_tips_layout);
        touchToFocusLayout = findViewById(R.id.touch_to_focus_layout);
        continueText = findViewById(R.id.continue_text);
        controlLayout = findViewById(R.id.control_layout);
        recordStartLayout = findViewById(R.id.record_start_layout);
        recordStopIcon = findViewById(R.id.record_stop_icon);
        backButton = findViewById(R.id.back_arrow);

        mapview = findViewById(R.id.mapview);
        mapview.setNoninteractive(true);
        // The parent is kept now because later removals detach the map, after which getParent()
        // would be null.
        mapviewParent = (ViewGroup) mapview.getParent();

        sizeTableauLayout = findViewById(R.id.size_tableau_layout);
        sizeTableauLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.black_alpha60));
        sizeTableauLayout.setIsBlinkable(false);
        photosCountTextView = findViewById(R.id.photos_count);
        viewFinder = findViewById(R.id.view_finder);
        viewFinder.bringToFront();
        focusIndicator = findViewById(R.id.focus_indicator);

        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        permissionsManager = new PermissionsManager(this, permissionListener);

        gpsManager = new GpsManager(this);

        // The guide is fed by this location manager and reports to LocationFollower, which works
        // on the map; rerouting is turned off.
        locationManager = MapKitFactory.getInstance().createLocationManager();
        guide = DirectionsFactory.getInstance().createGuide();
        guide.setReroutingEnabled(false);
        guide.setLocationManager(locationManager);
        locationFollower = new LocationFollower(this, guide, mapview.getMap());
        guide.subscribe(locationFollower);

        if (savedInstanceState != null) {
            // Restores the state saved by ordinal in onSaveInstanceState; a bundle without the key
            // reads as 0, the first constant.
            state = RidingActivity.State.values()[savedInstanceState.getInt(STATE_PARAM_KEY)];
        }

        focusMode = FocusMode.readFrom(sharedPreferences);
        focusControlLayout = findViewById(R.id.focus_control_layout);
        focusControlLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.black_alpha60));
        focusControlLayout.setBlinkColor(ContextCompat.getColor(this, R.color.black_alpha20));
        focusModeTextView = findViewById(R.id.focus_mode_text);
        focusModeTextView.setText(focusModeToString(focusMode));
    }

    @Override
    protected void onDestroy() {
        Logger.info("RidingActivity.onDestroy");
        if (guide != null) {
            guide.unsubscribe(locationFollower);
        }
        super.onDestroy();
    }

    /**
     * Switches between the two known modes; any other mode is left as is but still sent and saved.
     * The map is detached and re-added after the usual delay.
     */
    public void onFocusModeClick(View view) {
        if (focusMode == FocusMode.INFINITY_FOCUS) {
            focusMode = FocusMode.AUTOFOCUS;
        } else if (focusMode == FocusMode.AUTOFOCUS) {
            focusMode = FocusMode.INFINITY_FOCUS;
        }
        if (isRidingServiceBound) {
            ridingService.setFocusMode(focusMode);
        }
        focusModeTextView.setText(focusModeToString(focusMode));
        focusMode.saveTo(sharedPreferences);

        mapviewParent.removeView(mapview);
        handler.postDelayed(this::showMapView, MAPVIEW_SHOWING_DELAY_MS);

    }

    @Override
    @TargetApi(23)
    public void onRequestPermissionsResult(
            int requestCode, String[] permissions, int[] grantResults)
    {
        permissionsManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Background location is requested first; the overlay permission is requested only after
        // that is held, and only once, because the flag is set to false after the first request.
        boolean captureInBackground = sharedPreferences.getBoolean(getString(R.string.pref_key_capture_in_background), false);
        boolean requestOverlayPerms = sharedPreferences.getBoolean("REQUEST_OVERLAY_PERMS_PREF_KEY", true);

        if (havePermissions && captureInBackground && !permissionsManager.haveBackgroundLocationPermission()) {
            permissionsManager.requestBackgroundLocationPermission();
        }
        else if (havePermissions && captureInBackground && !permissionsManager.haveDrawOverlaysPermission()) {
            if (requestOverlayPerms) {
                permissionsManager.requestDrawOverlaysPermission();
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putBoolean("REQUEST_OVERLAY_PERMS_PREF_KEY", false);
                editor.apply();
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        if (state != null) {
            // Only the ordinal is stored; see STATE_PARAM_KEY.
            outState.putInt(STATE_PARAM_KEY, state.ordinal());
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onStart() {
        super.onStart();
        Logger.info("RidingActivity.onStart");

        // The map is detached on every start and re-added later by showMapView after
        // MAPVIEW_SHOWING_DELAY_MS.
        mapview.onStart();
        mapviewParent.removeView(mapview);

        // A signed-out user is sent away before the UI or the service is set up, so
        // isActivityStarted stays false.
        if (!mainApplication().isSignedIn()) {
            stopServiceAndFinish();
            return;
        }

        setupUiState();
        isActivityStarted = true;
        // Binding and the permission walk both start here; whichever of the connection and
        // havePermissions comes second calls startRidingService.
        bindRidingService();
        startWithPermissions();
    }

    @Override
    protected void onStop() {
        boolean needCaptureInBackground =
                sharedPreferences.getBoolean(getString(R.string.pref_key_capture_in_background), false);
        Logger.info("RidingActivity.onStop." +
                " isRidingServiceBound = " + isRidingServiceBound +
                ", allowBackgroundMode = " + needCaptureInBackground +
                ", isChangingConfigurations = " + isChangingConfigurations() +
                ", isFinishing = " + isFinishing());
        // A configuration change neither stops nor backgrounds the service, so recording carries
        // on across recreation. Otherwise the service goes to background mode only when the
        // preference is on, the screen is not finishing and the service is bound; in every other
        // case it is stopped.
        if (!isChangingConfigurations()) {
            if (needCaptureInBackground && !isFinishing() && isRidingServiceBound) {
                ridingService.goBackground();
                AnalyticsReporter.backgroundModeOn();
            } else {
                stopService(new Intent(this, RidingService.class));
            }
        }
        guide.suspend();
        locationManager.suspend();
        mapview.onStop();
        // Unbinding always happens, including on configuration changes; the next onStart binds
        // again.
        unbindRidingService();
        isActivityStarted = false;
        super.onStop();
    }

    protected void showUserMessage(String text, Level severity) {
        Toast toast = Toast.makeText(this, text, Toast.LENGTH_LONG);
        TextView message = toast.getView().findViewById(android.R.id.message);
        message.setGravity(Gravity.CENTER);
        message.setCompoundDrawablePadding(16);
        // The toast is placed at the top and centred horizontally, 100 pixels down.
        toast.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 100);
        toast.show();
    }


}
