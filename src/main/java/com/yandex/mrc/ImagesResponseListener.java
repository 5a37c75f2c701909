/*
 * Receives a list of pin object images, or an error.
 */
package com.yandex.mrc;

import com.yandex.runtime.Error;

import java.util.List;

public interface ImagesResponseListener {
    public void onImagesResponse(List<PinObjectImage> objectImages);

    public void onImagesError(Error error);
}
