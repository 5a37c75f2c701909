// Stand-in for MapKit's camera animation: a plain value (the stand-in map moves at once).
package com.yandex.mapkit;

public class Animation {
    public enum Type {
        SMOOTH,
        LINEAR
    }

    private final Type type;
    private final float duration;

    /** duration is in seconds. */
    public Animation(Type type, float duration) {
        this.type = type;
        this.duration = duration;
    }

    public Type getType() {
        return type;
    }

    public float getDuration() {
        return duration;
    }
}
