/*
 * Declares a runtime Error for a failed road event action, carrying a Code for the reason and a
 * description.
 */
package com.yandex.mapkit.road_events;

public interface RoadEventFailedError extends com.yandex.runtime.Error {
    public enum Code {
        UNKNOWN,
        BANNED,
        TOO_FAR,
        TOO_OFTEN,
        LEGAL_REASONS
    }

    public Code getCode();
    public String getDescription();
}
