package com.yandex.mapkit.directions.navigation;

/**
 * Listeners get the four AnnotatorListener callbacks. Events and road events are configured
 * through two separate int settings.
 */
public interface Annotator {
    /**
     * Adds listener informed when a manoeuvre, road event, speeding or faster alternative is annotated.
     * @param listener The listener.
     */
    void addListener(AnnotatorListener listener);

    /**
     * Removes listener.
     * @param listener The listener for removing.
     */
    void removeListener(AnnotatorListener listener);

    int getAnnotatedEvents();

    void setAnnotatedEvents(int annotatedEvents);

    int getAnnotatedRoadEvents();

    void setAnnotatedRoadEvents(int annotatedRoadEvents);

    /**
     * Unmutes voice.
     */
    void unmute();

    /**
     * Mutes voice.
     */
    void mute();

    /**
     * Validity is reported as a plain boolean and is not tied to any listener or speaker setting
     * here.
     */
    boolean isValid();

    /**
     * Modifies speaker.
     * @param speaker Speaker to use.
     */
    void setSpeaker(Speaker speaker);
}
