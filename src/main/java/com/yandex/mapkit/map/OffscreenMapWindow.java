/*
 * Exposes a Map plus a screenshot capture returning an Android Bitmap.
 */
package com.yandex.mapkit.map;

import android.graphics.Bitmap;

public interface OffscreenMapWindow {
    Map getMap();
    Bitmap captureScreenshot();
}
