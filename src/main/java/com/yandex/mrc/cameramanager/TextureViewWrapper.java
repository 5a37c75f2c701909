/*
 * Abstracts a TextureView's surface-texture listener, texture, size and availability, with getView
 * returning the view itself.
 */
package com.yandex.mrc.cameramanager;

import android.graphics.SurfaceTexture;
import android.view.TextureView;

/**
 * <p>Texture view wrapper</p>
 */
interface TextureViewWrapper {
    void setSurfaceTextureListener(TextureView.SurfaceTextureListener listener);

    SurfaceTexture getSurfaceTexture();

    int getWidth();

    int getHeight();

    boolean isAvailable();

    TextureView getView();
}
