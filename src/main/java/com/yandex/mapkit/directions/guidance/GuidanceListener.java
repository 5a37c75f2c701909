package com.yandex.mapkit.directions.guidance;

/**
 * GuidanceListener notifies its listeners about observable data only,
 * e.g. road name, location, annotations, etc.
 */
public interface GuidanceListener {
    /** Guide has lost the route. */
    void onLostRoute();

    /** Guide has returned to its route after losing it. */
    void onReturnedToRoute();

    /** Guide has finished route. */
    void onFinishedRoute();

    /** Guide has reached WayPoint. */
    void onReachedWayPoint();

    /** Guide has updated route. */
    void onRouteUpdated();

    /** Guide has updated relevant alternatives. */
    void onAlternativesUpdated();

    /** Guide has updated parking routes. */
    void onParkingRoutesUpdated();

    /**
     * Received annotated alternative of a faster route, see
     * Guide.setFasterAlternativeAnnotated().
     */
    void onFasterAlternativeAnnotated();

    /**
     * Guide has changed or invalidated faster alternative route.
     */
    void onFasterAlternativeUpdated();

    /** Guide has updated free drive route. */
    void onFreeDriveRouteUpdated();

    /** Guide has updated the road name. */
    void onRoadNameUpdated();

    /** Guide has updated location for the guidance. */
    void onLocationUpdated();

    /** Guide has updated position on the route. */
    void onRoutePositionUpdated();

    /** Guide has updated speed limit for the current location. */
    void onSpeedLimitUpdated();

    /** Guide has updated speed limit exceeded status. */
    void onSpeedLimitExceededUpdated();

    /** Guide has updated standing status. */
    void onStandingStatusUpdated();

    /** Guide has exceeded the speed limit. */
    void onSpeedLimitExceeded();

    /** Guide has generated the maneuver annotation. */
    void onManeuverAnnotated();

    /** Guide has updated the annotations. */
    void onAnnotationsUpdated();

    /** Guide has updated upcoming events. */
    void onUpcomingEventsUpdated();

    /** Guide has updated the values for the LaneSign. */
    void onLaneSignUpdated();

    /** Guide has updated the values for the DirectionSign. */
    void onDirectionSignUpdated();

    /** Guide has changed last via point position. */
    void onLastViaPositionChanged();

    /** Guide has updated time differences of alternative routes. */
    void onAlternativesTimeDifferenceUpdated();
}
