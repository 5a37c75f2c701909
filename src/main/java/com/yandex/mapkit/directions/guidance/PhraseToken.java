/*
 * Vocabulary of speech units that a LocalizedPhrase exposes through token(index), arranged in
 * groups: numbers, hundreds, ordinals, distance words, conjunctions, callouts, directions,
 * landmarks, lanes, road events, speed limits and route notices. Being a Java enum, each
 * constant's ordinal() follows declaration order, so inserting or moving a constant shifts the
 * ordinal of every later one.
 */
package com.yandex.mapkit.directions.guidance;

public enum PhraseToken {
    // Number group.
    ONE,
    /**
     * Single-word numbers run from ONE to NINETEEN; above that, only whole tens from TWENTY to
     * NINETY have their own constants.
     */
    TWO,
    THREE,
    FOUR,
    FIVE,
    SIX,
    SEVEN,
    EIGHT,
    NINE,
    TEN,
    ELEVEN,
    TWELVE,
    THIRTEEN,
    FOURTEEN,
    FIFTEEN,
    SIXTEEN,
    SEVENTEEN,
    EIGHTEEN,
    NINETEEN,
    TWENTY,
    THIRTY,
    FORTY,
    FIFTY,
    SIXTY,
    SEVENTY,
    EIGHTY,
    NINETY,
    // | 100..900
    ONE_HUNDRED,
    /**
     * Whole hundreds only, ONE_HUNDRED through NINE_HUNDRED, nine constants.
     */
    TWO_HUNDRED,
    THREE_HUNDRED,
    FOUR_HUNDRED,
    FIVE_HUNDRED,
    SIX_HUNDRED,
    SEVEN_HUNDRED,
    EIGHT_HUNDRED,
    NINE_HUNDRED,

    // | First, second, ..., twelfth
    FIRST,
    /**
     * Ordinals stop at TWELFTH; there is no constant beyond it.
     */
    SECOND,
    THIRD,
    FOURTH,
    FIFTH,
    SIXTH,
    SEVENTH,
    EIGHTH,
    NINTH,
    TENTH,
    ELEVENTH,
    TWELFTH,
    // Distance group.
    KILOMETER,
    KILOMETERS,
    KILOMETERS_2_4,
    METER,
    METERS,
    METERS_2_4,
    // Conjunction group.
    THEN,
    OVER,
    AND,
    AHEAD, // forward

    // Callout group.
    ATTENTION,
    UNKNOWN,

    // Direction group.
    STRAIGHT,
    ENTER_ROUNDABOUT,
    ROUTE_WILL_FINISH,
    ROUTE_FINISHED,

    HARD_TURN_LEFT,
    HARD_TURN_RIGHT,
    TAKE_LEFT,
    TAKE_RIGHT,
    TURN_BACK,
    TURN_LEFT,
    TURN_RIGHT,

    BOARD_FERRY,
    EXIT,

    // Designation group.
    AFTER_BRIDGE,
    AFTER_TUNNEL,
    AT_TRAFFIC_LIGHTS,
    BEFORE_BRIDGE,
    BEFORE_TRAFFIC_LIGHTS,
    BEFORE_TUNNEL,
    INTO_COURTYARD,
    INTO_TUNNEL,
    TO_BRIDGE,
    TO_FRONTAGE_ROAD,

    // Lane group.
    AT_LEFT,
    AT_RIGHT,
    AT_MIDDLE,
    AND_RIGHT,
    AND_MIDDLE,
    LANE_LOCATIVE,

    // Event group.
    SPEED_CAMERA,
    SPEED_LIMIT_CAMERA,
    LANE_CAMERA,

    /**
     * Eleven speed values in steps of ten, from SPEED30 up to SPEED130.
     */
    SPEED30,
    SPEED40,
    SPEED50,
    SPEED60,
    SPEED70,
    SPEED80,
    SPEED90,
    SPEED100,
    SPEED110,
    SPEED120,
    SPEED130,

    CAMERA,
    ROAD_MARKING_CAMERA,
    CROSS_ROAD_CAMERA,
    FORBIDDEN_STOP_CAMERA,
    MOBILE_CAMERA,

    /**
     * Names here overlap with AnnotatedEventTag but are a separate type; CROSSROAD_DANGER is
     * spelled differently from CROSS_ROAD_DANGER there.
     */
    ACCIDENT,
    RECONSTRUCTION,
    DANGER,
    OVERTAKING_DANGER,
    PEDESTRIAN_DANGER,
    CROSSROAD_DANGER,

    // Miscellaneous group.
    ROUTE_UPDATED,
    ROUTE_UPDATED_TO_TOLL_ROAD,
    GONE_OFF_ROUTE,
    SPEED_LIMIT_EXCEEDED,
    RETURNED_ON_ROUTE,
    WAY_POINT_PASSED,
    FASTER_ROUTE_AVAILABLE,
    PARKING_ROUTE_AVAILABLE,

    TOLL_ROAD_AHEAD,

    ///////////////////////////////////////////////////////////////////////
    SCHOOL_AHEAD,

    AND_ONE, // token for "one" at the end of a combined number
    // Singles 
    EXIT_TURN__FEM,
    EXIT_TURN__MASC,    
    GET_LEFT,
    GET_RIGHT,
    ROUNDABOUT,

    ///////////////////////////////////////////////////////////////////////
    // Dependent group 
    LANES_LOCATIVE,
    DO_EXIT,
    TUNNEL,
    BRIDGE,
}
