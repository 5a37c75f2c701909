/*
 * Returns the per-app heap limit, in megabytes, that ActivityManager reports for this device.
 */
package com.yandex.runtime.device.internal;

import android.app.ActivityManager;
import android.content.Context;

class MemoryHelper {
    public static int getAllowedMemorySize() {
        return ((ActivityManager)com.yandex.runtime.Runtime.getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE)).getMemoryClass();
    }
}
