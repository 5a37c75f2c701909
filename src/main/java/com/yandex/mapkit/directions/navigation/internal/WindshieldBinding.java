/*
 * Presents, through native methods, what lies ahead on the route: one direction sign, lists of
 * lane signs, manoeuvres and road events, plus the fastest alternative and the full list of
 * alternatives, with isValid reporting a validity flag from the native side. The Java class only
 * keeps the native handle given to its constructor and a Subscription that converts each
 * WindshieldListener into a native listener object through the static native factory. Adding and
 * removing listeners are themselves native calls.
 */
package com.yandex.mapkit.directions.navigation.internal;

import com.yandex.mapkit.directions.navigation.UpcomingAlternative;
import com.yandex.mapkit.directions.navigation.UpcomingDirectionSign;
import com.yandex.mapkit.directions.navigation.UpcomingLaneSign;
import com.yandex.mapkit.directions.navigation.UpcomingManoeuvre;
import com.yandex.mapkit.directions.navigation.UpcomingRoadEvent;
import com.yandex.mapkit.directions.navigation.Windshield;
import com.yandex.mapkit.directions.navigation.WindshieldListener;
import com.yandex.runtime.NativeObject;
import com.yandex.runtime.subscription.Subscription;

import java.util.List;

/**
 * Upcoming events (road signs, manoeuvres, etc.) from current route's position.
 */
public class WindshieldBinding
    implements Windshield
{
    protected WindshieldBinding(final NativeObject nativeObject) {
        this.nativeObject = nativeObject;
    }

    public native boolean isValid();

    public native UpcomingDirectionSign getDirectionSign();

    public native List<UpcomingLaneSign> getLaneSigns();

    public native List<UpcomingManoeuvre> getManoeuvres();

    public native List<UpcomingRoadEvent> getRoadEvents();

    public native UpcomingAlternative getFastestAlternative();

    public native List<UpcomingAlternative> getAlternatives();

    public native void addListener(WindshieldListener listener);

    public native void removeListener(WindshieldListener listener);

    private static native NativeObject createWindshieldListener(WindshieldListener listener);

    private final NativeObject nativeObject;
    /**
     * The override returns whatever handle createWindshieldListener builds for the given listener.
     */
    private Subscription<WindshieldListener> windshieldListenerSubscription = new Subscription<WindshieldListener>() {
            @Override
            public NativeObject createNativeListener(WindshieldListener listener) {
                return createWindshieldListener(listener);
            }
    };
}
