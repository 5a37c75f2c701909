/*
 * Holds a partial wake lock for each subclass's whole life and offers no binding, so its
 * subclasses run as started services. The lock helper is also used by AwakeLifecycleService.
 */
package com.yandex.maps.mrcpublic.services;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.PowerManager;

/**
 * A service that keeps the CPU awake, with a partial wake lock, from creation to destruction.
 */
public abstract class AwakeService extends Service {
    private PowerManager.WakeLock wakeLock;

    /**
     * The tag carries the service's class name, so each service's lock can be told apart;
     * acquire() without a timeout holds the lock until it is released in onDestroy.
     */
    static PowerManager.WakeLock acquireWakeLock(Service service) {
        PowerManager powerManager = (PowerManager) service.getSystemService(Context.POWER_SERVICE);
        PowerManager.WakeLock wakeLock = powerManager.newWakeLock(
            PowerManager.PARTIAL_WAKE_LOCK, "mrc:" + service.getClass().getSimpleName());
        wakeLock.acquire();
        return wakeLock;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        wakeLock = acquireWakeLock(this);
    }

    @Override
    public void onDestroy() {
        wakeLock.release();
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means no client can bind to the service.
        return null;
    }
}
