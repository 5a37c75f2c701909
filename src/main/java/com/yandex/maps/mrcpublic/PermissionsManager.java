/*
 * Checks and requests the camera, fine location, background location and draw-over-apps
 * permissions for one activity. Each runtime request asks for a single permission under one shared
 * request code, and onRequestPermissionsResult uses that code to ignore the results of the
 * activity's other requests. The overlay permission goes through a settings screen instead, so its
 * answer never reaches the listener and has to be read again with haveDrawOverlaysPermission.
 */
package com.yandex.maps.mrcpublic;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * Checks and requests the permissions a screen needs. Runtime permission answers come back through
 * onRequestPermissionsResult, which the screen forwards, and reach the listener one permission at a
 * time.
 */
public class PermissionsManager {
    public interface Listener {
        void onPermissionGranted(String permission);

        void onPermissionDenied(String permission);
    }

    /**
     * Shared by every runtime request here; any other request the activity makes must use a
     * different code, or its results will also be passed to this listener.
     */
    private static final int REQUEST_CODE = 7001;

    private final Activity activity;
    private final Listener listener;

    public PermissionsManager(Activity activity, Listener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    public boolean haveCameraPermission() {
        return have(Manifest.permission.CAMERA);
    }

    public void requestCameraPermission() {
        request(Manifest.permission.CAMERA);
    }

    public boolean haveLocationPermission() {
        return have(Manifest.permission.ACCESS_FINE_LOCATION);
    }

    public void requestLocationPermission() {
        request(Manifest.permission.ACCESS_FINE_LOCATION);
    }

    /**
     * Before Android 10 the location permission covers the background too.
     */
    public boolean haveBackgroundLocationPermission() {
        // On API 28, for example, this returns true without any check, even when fine location
        // itself has not been granted.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.Q
            || have(Manifest.permission.ACCESS_BACKGROUND_LOCATION);
    }

    public void requestBackgroundLocationPermission() {
        request(Manifest.permission.ACCESS_BACKGROUND_LOCATION);
    }

    public boolean haveDrawOverlaysPermission() {
        return Settings.canDrawOverlays(activity);
    }

    /**
     * The overlay permission is granted in the system settings, not by a runtime request.
     */
    public void requestDrawOverlaysPermission() {
        // The package: URI opens the overlay settings page for this app alone; no result from that
        // page comes back here.
        activity.startActivity(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
            Uri.parse("package:" + activity.getPackageName())));
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != REQUEST_CODE) {
            return;
        }
        // Stops at the shorter of the two arrays; an empty result, which Android delivers when the
        // request is interrupted, calls the listener for nothing.
        for (int i = 0; i < permissions.length && i < grantResults.length; ++i) {
            // Any result other than granted counts as denied.
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                listener.onPermissionGranted(permissions[i]);
            } else {
                listener.onPermissionDenied(permissions[i]);
            }
        }
    }

    private boolean have(String permission) {
        return ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
    }

    private void request(String permission) {
        ActivityCompat.requestPermissions(activity, new String[] {permission}, REQUEST_CODE);
    }
}
