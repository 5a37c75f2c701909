// Stand-in for MapKit's camera animation: the stand-in map moves at once, so it keeps nothing.
package com.yandex.mapkit;

public class Animation {
    public enum Type {
        SMOOTH,
        LINEAR
    }

    /** duration is in seconds. */
    public Animation(Type type, float duration) {
    }
}
