/*
 * Forwards every TextureViewWrapper call directly to the wrapped TextureView, adding no thread
 * switching, caching or state of its own, so callers must make these calls where the view may be
 * used.
 */
package com.yandex.mrc.cameramanager;

import android.graphics.SurfaceTexture;
import android.view.TextureView;

/**
 * A wrapper for the `TextureView` that has to be present on the UI thread.
 */
class ForegroundTextureView implements TextureViewWrapper {
  private final TextureView textureView;

  ForegroundTextureView(TextureView textureView) {
    this.textureView = textureView;
  }

  // #region: TextureViewWrapper implementation

  @Override
  public int getHeight() {
    return textureView.getHeight();
  }

  @Override
  public SurfaceTexture getSurfaceTexture() {
    // Returns null until the texture is ready; isAvailable tells whether it is.
    return textureView.getSurfaceTexture();
  }

  @Override
  public TextureView getView() {
    return textureView;
  }

  @Override
  public int getWidth() {
    return textureView.getWidth();
  }

  @Override
  public boolean isAvailable() {
    return textureView.isAvailable();
  }

  @Override
  public void setSurfaceTextureListener(TextureView.SurfaceTextureListener surfaceTextureListener) {
    textureView.setSurfaceTextureListener(surfaceTextureListener);
  }
  // #endregion
}
