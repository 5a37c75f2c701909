/*
 * Receives image bytes with a point and a boxed heading, or an error.
 */
package com.yandex.mrc;

import com.yandex.mapkit.geometry.Point;
import com.yandex.runtime.Error;

public interface ImageResponseListener {
    public void onImageResponse(byte[] image, Point point, Float heading);

    public void onImageError(Error error);
}
