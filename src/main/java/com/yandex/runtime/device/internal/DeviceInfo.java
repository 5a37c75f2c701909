/*
 * Reports the display density and OS release string, using the runtime's application context.
 */
package com.yandex.runtime.device.internal;

import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.WindowManager;

public class DeviceInfo {

    public static float pixelsPerPoint() {
        DisplayMetrics metrics = new DisplayMetrics();

        // Fills metrics from the default display; density is the pixel scale per
        // density-independent point, for example 2.0 on an xhdpi screen.
        WindowManager windowManager = (WindowManager) com.yandex.runtime.Runtime.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        windowManager.getDefaultDisplay().getMetrics(metrics);
        return metrics.density;
    }

    public static String platformVersion() {
        return Build.VERSION.RELEASE;
    }
}
