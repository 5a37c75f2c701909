package com.yandex.runtime.image;

/**
 * An immutable pair of an image and its exposure time in milliseconds.
 */
public class Frame {
    private final ImageProvider image;
    private final long duration;

    /**
     * Create animation frame based on provided image
     *
     * @param imageProvider - provides the drawing information for the animation frame
     * @param durationMs - exposing time of the frame, in milliseconds.
     */
    public Frame(
            ImageProvider imageProvider, long durationMs) {
        // Neither argument is checked, so a null provider or a negative duration is stored as
        // given.
        image = imageProvider;
        duration = durationMs;
    }

    /**
     * Returns frame exposing time, in milliseconds
     */
    public long getDuration() {
        return duration;
    }

    /**
     * Returns provided image
     */
    public ImageProvider getImage() {
        return image;
    }
}
