package com.yandex.mrc.cameramanager;

import android.view.View;

/**
 * Drives the back camera: a preview in a view finder (a TextureView) or in the background, focus,
 * and still shots that reach CameraManagerListener.onPictureTaken.
 */
public interface CameraManager {
    /** Opens the camera with its preview in the view finder. */
    void resume(View viewFinder);

    /** Opens the camera with no view finder. */
    void resumeInBackground();

    /** Closes the camera. */
    void pause();

    void showPreview(View viewFinder);

    /** Keeps the camera open with its preview off screen. */
    void hidePreview();

    /** Asks for one still shot. */
    void takePicture();

    void focusAuto();

    /** Focuses on the point of the view finder, in its pixels. */
    void focusOnArea(int x, int y);

    void focusOnInfinity();

    void setFocusIndicator(FocusIndicator focusIndicator);
}
