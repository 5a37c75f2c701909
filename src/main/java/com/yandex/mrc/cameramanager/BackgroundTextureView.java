/*
 * Implements TextureViewWrapper without a View. It owns an off-screen SurfaceTexture with a fixed
 * 100 by 100 buffer, reports that size, always reports itself available and ignores surface
 * listeners.
 */
package com.yandex.mrc.cameramanager;

import android.graphics.SurfaceTexture;
import android.util.Size;
import android.view.TextureView;

class BackgroundTextureView implements TextureViewWrapper {

    private static final int TEXTURE_OBJECT_NAME = 0;
    private final int DEFAULT_WIDTH = 100;
    private final int DEFAULT_HEIGHT = 100;
    private final Size size = new Size(DEFAULT_WIDTH, DEFAULT_HEIGHT);
    private final SurfaceTexture surfaceTexture;

    BackgroundTextureView() {
        // The buffer size is set to the same values as size, so getWidth and getHeight match the
        // buffer.
        this.surfaceTexture = new SurfaceTexture(TEXTURE_OBJECT_NAME);
        surfaceTexture.setDefaultBufferSize(DEFAULT_WIDTH, DEFAULT_HEIGHT);
    }

    @Override
    public int getHeight() {
        return size.getHeight();
    }

    @Override
    public int getWidth() {
        return size.getWidth();
    }

    @Override
    public boolean isAvailable() {
        // The texture exists from construction, which is why the listener setter does nothing.
        return true;
    }

    @Override
    public void setSurfaceTextureListener(TextureView.SurfaceTextureListener surfaceTextureListener) {

    }

    @Override
    public SurfaceTexture getSurfaceTexture() {
        return this.surfaceTexture;
    }

    @Override
    public TextureView getView() {
        // No View backs this wrapper, so callers get null.
        return null;
    }
}
