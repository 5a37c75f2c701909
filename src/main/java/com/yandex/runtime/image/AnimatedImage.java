package com.yandex.runtime.image;

import java.util.ArrayList;
import java.util.List;

/**
 * Describes animated image
 */
public class AnimatedImage {

    /**
     * Passing to constructor this number of loops creates an infinitely-animated image
     */
    public static final int INFINITE_ANIMATION = 0;

    /**
     * List of frames composing this animation
     */
    private final List<Frame> frames;

    /**
     * Indicates the amount of animations required to make a full loop
     */
    private final int loopCount;

    /**
     * AnimatedImage defines an animated image based on a list of provided frames.
     * Proper specification of a loop is needed to create an animation.
     *
     * @param loopCount - Specify the amount of animations required to make a full loop.
     */
    public AnimatedImage(int loopCount) {
        //noinspection CollectionWithoutInitialCapacity
        this (loopCount, new ArrayList<>());
    }

    /**
     * The given list is stored without copying, so later edits by the caller show up here. A null
     * or unmodifiable list makes addFrame throw.
     */
    public AnimatedImage(int loopCount, List<Frame> framesList) {
        frames = framesList;
        // Not validated. 0, which is INFINITE_ANIMATION, means looping forever.
        this.loopCount = loopCount;
    }

    /**
     * Adds frames describing animation.
     *
     * @param imageProvider - provides the drawing information for the animation frame
     * @param durationMs - exposing time of a frame, in milliseconds.
     */
    public void addFrame(
            ImageProvider imageProvider, long durationMs) {
        // Frames keep insertion order, which is the playback order.
        frames.add(new Frame(imageProvider, durationMs));
    }

    /**
     * Returns the list of frames describing animated image
     */
    public List<Frame> getFrames() {
        // Returns the live list, so callers can change the frames directly.
        return frames;
    }

    /**
     * Indicates the amount of animations required to make a full loop
     */
    public int getLoopCount() {
        return loopCount;
    }
}
