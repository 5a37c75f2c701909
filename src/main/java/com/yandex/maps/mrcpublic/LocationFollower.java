/*
 * Moves the map camera to the guide's position on each location update, at a fixed zoom with no
 * rotation or tilt, animated smoothly. It keeps no state of its own beyond the guide it reads from
 * and the map it moves, and every other guidance callback is left empty. Nothing happens until
 * this object is subscribed to guidance events on that same guide.
 */
package com.yandex.maps.mrcpublic;

import android.content.Context;

import com.yandex.mapkit.Animation;
import com.yandex.mapkit.directions.guidance.ClassifiedLocation;
import com.yandex.mapkit.directions.guidance.Guide;
import com.yandex.mapkit.directions.guidance.GuidanceListener;
import com.yandex.mapkit.map.CameraPosition;
import com.yandex.mapkit.map.Map;

/**
 * Keeps the map centred on the position the guide reports. Only location updates matter here;
 * the other guidance events have nothing to show on this map. The context is not needed for that.
 */
public class LocationFollower implements GuidanceListener {
    /**
     * Zoom level used for every camera move, whatever the speed or route.
     */
    private static final float ZOOM = 16.0f;
    /**
     * Duration of the smooth camera animation, in seconds as Animation takes it.
     */
    private static final float ANIMATION_TIME = 0.5f;

    private final Guide guide;
    private final Map map;

    public LocationFollower(Context context, Guide guide, Map map) {
        this.guide = guide;
        this.map = map;
    }

    @Override
    public void onLocationUpdated() {
        // When the guide has no location yet, the camera is left where it is rather than moved to
        // a missing point.
        ClassifiedLocation location = guide.getLocation();
        if (location == null) {
            return;
        }
        // Azimuth and tilt are both passed as 0, so each update also undoes any rotation or tilt
        // the user applied; the null callback means nothing runs when the animation ends.
        map.move(new CameraPosition(location.getLocation().getPosition(), ZOOM, 0, 0),
                new Animation(Animation.Type.SMOOTH, ANIMATION_TIME), null);
    }

    @Override
    public void onLostRoute() {
    }

    @Override
    public void onReturnedToRoute() {
    }

    @Override
    public void onFinishedRoute() {
    }

    @Override
    public void onReachedWayPoint() {
    }

    @Override
    public void onRouteUpdated() {
    }

    @Override
    public void onAlternativesUpdated() {
    }

    @Override
    public void onParkingRoutesUpdated() {
    }

    @Override
    public void onFasterAlternativeAnnotated() {
    }

    @Override
    public void onFasterAlternativeUpdated() {
    }

    @Override
    public void onFreeDriveRouteUpdated() {
    }

    @Override
    public void onRoadNameUpdated() {
    }

    @Override
    public void onRoutePositionUpdated() {
    }

    @Override
    public void onSpeedLimitUpdated() {
    }

    @Override
    public void onSpeedLimitExceededUpdated() {
    }

    @Override
    public void onStandingStatusUpdated() {
    }

    @Override
    public void onSpeedLimitExceeded() {
    }

    @Override
    public void onManeuverAnnotated() {
    }

    @Override
    public void onAnnotationsUpdated() {
    }

    @Override
    public void onUpcomingEventsUpdated() {
    }

    @Override
    public void onLaneSignUpdated() {
    }

    @Override
    public void onDirectionSignUpdated() {
    }

    @Override
    public void onLastViaPositionChanged() {
    }

    @Override
    public void onAlternativesTimeDifferenceUpdated() {
    }
}
