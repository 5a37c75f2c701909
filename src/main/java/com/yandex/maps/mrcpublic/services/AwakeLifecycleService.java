/*
 * Keeps the CPU awake from onCreate until onDestroy by taking a partial wake lock through
 * AwakeService.acquireWakeLock, for subclasses that also need to be lifecycle owners.
 */
package com.yandex.maps.mrcpublic.services;

import android.os.PowerManager;

import androidx.lifecycle.LifecycleService;

/**
 * A LifecycleService that keeps the CPU awake, like AwakeService.
 */
public abstract class AwakeLifecycleService extends LifecycleService {
    private PowerManager.WakeLock wakeLock;

    @Override
    public void onCreate() {
        super.onCreate();
        wakeLock = AwakeService.acquireWakeLock(this);
    }

    @Override
    public void onDestroy() {
        wakeLock.release();
        super.onDestroy();
    }
}
