// Stand-in for MapKit's location manager: forwards the fixes of Android's GPS provider as MapKit locations.
package com.yandex.mapkit.location.internal;

import android.content.Context;
import android.os.Bundle;
import android.os.Looper;

import com.yandex.mapkit.geometry.Point;
import com.yandex.mapkit.location.FilteringMode;
import com.yandex.mapkit.location.Location;
import com.yandex.mapkit.location.LocationListener;
import com.yandex.mapkit.location.LocationManager;
import com.yandex.mapkit.location.LocationStatus;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Starts suspended: subscriptions deliver nothing until resume(). Fixes arrive on the main thread.
 * The desired accuracy, background use and filtering mode are left to Android.
 */
public class AndroidLocationManager implements LocationManager {
    /**
     * Each MapKit listener maps to one Subscription, kept in insertion order, that asks Android's
     * GPS provider for updates only while the manager is not suspended, and turns each Android fix
     * into a MapKit Location on the main thread.
     */
    private final android.location.LocationManager system;
    private final Map<LocationListener, Subscription> subscriptions = new LinkedHashMap<>();
    private boolean suspended = true;

    public AndroidLocationManager(Context context) {
        system = (android.location.LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    @Override
    public void subscribeForLocationUpdates(double desiredAccuracy, long minTime, double minDistance,
            boolean allowUseInBackground, FilteringMode filteringMode, LocationListener locationListener) {
        // Subscribing a listener again first drops its old Android registration, so it never gets
        // each fix twice.
        unsubscribe(locationListener);
        Subscription subscription = new Subscription(locationListener, minTime, (float) minDistance);
        subscriptions.put(locationListener, subscription);
        if (!suspended) {
            subscription.start();
        }
    }

    @Override
    public void unsubscribe(LocationListener locationListener) {
        Subscription subscription = subscriptions.remove(locationListener);
        if (subscription != null) {
            system.removeUpdates(subscription);
        }
    }

    @Override
    public void suspend() {
        suspended = true;
        for (Subscription subscription : subscriptions.values()) {
            system.removeUpdates(subscription);
        }
    }

    @Override
    public void resume() {
        if (suspended) {
            suspended = false;
            for (Subscription subscription : subscriptions.values()) {
                subscription.start();
            }
        }
    }

    private class Subscription implements android.location.LocationListener {
        private final LocationListener listener;
        private final long minTime;
        private final float minDistance;

        Subscription(LocationListener listener, long minTime, float minDistance) {
            this.listener = listener;
            this.minTime = minTime;
            this.minDistance = minDistance;
        }

        /** Needs a location permission, as Android's own request does. */
        void start() {
            system.requestLocationUpdates(android.location.LocationManager.GPS_PROVIDER, minTime, minDistance, this,
                    Looper.getMainLooper());
        }

        @Override
        public void onLocationChanged(android.location.Location fix) {
            listener.onLocationUpdated(new Location(
                    new Point(fix.getLatitude(), fix.getLongitude()),
                    fix.hasAccuracy() ? Double.valueOf(fix.getAccuracy()) : null,
                    fix.hasBearing() ? Double.valueOf(fix.getBearing()) : null,
                    fix.hasSpeed() ? Double.valueOf(fix.getSpeed()) : null,
                    fix.getTime()));
        }

        @Override
        public void onProviderEnabled(String provider) {
            listener.onLocationStatusUpdated(LocationStatus.AVAILABLE);
        }

        @Override
        public void onProviderDisabled(String provider) {
            listener.onLocationStatusUpdated(LocationStatus.NOT_AVAILABLE);
        }

        // Abstract before Android 11, and no longer called from Android 10 on.
        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }
    }
}
