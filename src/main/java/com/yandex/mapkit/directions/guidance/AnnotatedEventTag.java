package com.yandex.mapkit.directions.guidance;

/**
 * Enum of annotated road events tag types.
 *
 * Tag type value determines the object class of a road event. For example, 'ACCIDENT' is an accident event, 'SCHOOL' is a school near the road.
 */
public enum AnnotatedEventTag {
    /** Road work */
    RECONSTRUCTION,

    /** Accident */
    ACCIDENT,

    /** Expect danger. */
    DANGER,

    /** School. */
    SCHOOL,

    /** Overtake. */
    OVERTAKING_DANGER,

    /** Pedestrians. */
    PEDESTRIAN_DANGER,

    /** Cross road. */
    CROSS_ROAD_DANGER,

    /** Lane control. */
    LANE_CONTROL,

    /** Road marking control. */
    ROAD_MARKING_CONTROL,

    /** Cross road control. */
    CROSS_ROAD_CONTROL,

    /** Mobile control. */
    MOBILE_CONTROL,

    /** Speed control */
    SPEED_CONTROL
}
