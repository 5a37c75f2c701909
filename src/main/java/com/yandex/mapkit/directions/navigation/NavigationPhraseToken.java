package com.yandex.mapkit.directions.navigation;

/**
 * Java derives each constant's ordinal from declaration order, so inserting or reordering
 * constants shifts the ordinals of every later constant.
 */
public enum NavigationPhraseToken {
    ONE, //!< "one"
    TWO, //!< "two"
    THREE, //!< "three"
    FOUR, //!< "four"
    FIVE, //!< "five"
    SIX, //!< "six"
    SEVEN, //!< "seven"
    EIGHT, //!< "eight"
    NINE, //!< "nine"
    TEN, //!< "ten"
    ELEVEN, //!< "eleven"
    TWELVE, //!< "twelve"
    THIRTEEN, //!< "thirteen"
    FOURTEEN, //!< "fourteen"
    FIFTEEN, //!< "fifteen"
    SIXTEEN, //!< "sixteen"
    SEVENTEEN, //!< "seventeen"
    EIGHTEEN, //!< "eighteen"
    NINETEEN, //!< "nineteen"
    /**
     * Cardinal numbers have single tokens only up to twenty, then tens and hundreds. A number like
     * 350 has no token of its own and can only be spoken as a sequence, for example THREE_HUNDRED
     * followed by FIFTY.
     */
    TWENTY, //!< "twenty"
    THIRTY, //!< "thirty"
    FORTY, //!< "forty"
    FIFTY, //!< "fifty"
    SIXTY, //!< "sixty"
    SEVENTY, //!< "seventy"
    EIGHTY, //!< "eighty"
    NINETY, //!< "ninety"
    ONE_HUNDRED, //!< "one hundred"
    TWO_HUNDRED, //!< "two hundred"
    THREE_HUNDRED, //!< "three hundred"
    FOUR_HUNDRED, //!< "four hundred"
    FIVE_HUNDRED, //!< "five hundred"
    SIX_HUNDRED, //!< "six hundred"
    SEVEN_HUNDRED, //!< "seven hundred"
    EIGHT_HUNDRED, //!< "eight hundred"
    NINE_HUNDRED, //!< "nine hundred"
    /**
     * Ordinal tokens stop at TWELFTH, so nothing here can voice a thirteenth item.
     */
    FIRST, //!< "first"
    SECOND, //!< "second"
    THIRD, //!< "third"
    FOURTH, //!< "fourth"
    FIFTH, //!< "fifth"
    SIXTH, //!< "sixth"
    SEVENTH, //!< "seventh"
    EIGHTH, //!< "eighth"
    NINTH, //!< "ninth"
    TENTH, //!< "tenth"
    ELEVENTH, //!< "eleventh"
    TWELFTH, //!< "twelfth"
    KILOMETER, //!< "kilometer"
    KILOMETERS, //!< "kilometers"
    KILOMETERS_2_4,
    METER, //!< "meter"
    METERS, //!< "meters"
    METERS_2_4,
    THEN, //!< "then"
    OVER, //!< "over"
    AND, //!< "and"
    AHEAD, //!< "ahead"
    ATTENTION, //!< "attention"
    STRAIGHT, //!< "straight ahead"
    ENTER_ROUNDABOUT, //!< "enter roundabout"
    ROUTE_WILL_FINISH, //!< "route will finish"
    ROUTE_FINISHED, //!< "route finished"
    HARD_TURN_LEFT,
    HARD_TURN_RIGHT,
    TAKE_LEFT, //!< "take left side"
    TAKE_RIGHT, //!< "take right side"
    TURN_BACK,  //!< "turn back"
    TURN_LEFT, //!< "turn left"
    TURN_RIGHT, //!< "turn right"
    BOARD_FERRY, //!< "board a ferry"
    EXIT, //!< "exit"
    AFTER_BRIDGE, //!< "after bridge"
    AFTER_TUNNEL, //!< "after tunnel"
    AT_TRAFFIC_LIGHTS, //!< "at traffic lights"
    BEFORE_BRIDGE, //!< "before bridge"
    BEFORE_TRAFFIC_LIGHTS, //!< "before traffic lights"
    BEFORE_TUNNEL, //!< "before tunnel"
    INTO_COURTYARD,
    INTO_TUNNEL,
    TO_BRIDGE,
    TO_FRONTAGE_ROAD,
    AT_LEFT, //!< "at left"
    AT_RIGHT, //!< "at right"
    AT_MIDDLE, //!< "in the middle"
    AND_RIGHT, //!< "and at right"
    AND_MIDDLE, //!< "and at middle"
    LANE_LOCATIVE, //!< "lane"
    SPEED_CAMERA, //!< "speed camera"
    SPEED_LIMIT_CAMERA, //!< "speed limit camera"
    LANE_CAMERA, //!< "lane camera"
    /**
     * Speed tokens cover 30 to 130 in steps of 10. A limit of 45 or 140 has no matching token.
     */
    SPEED30, //!< "speed 30"
    SPEED40, //!< "speed 40"
    SPEED50, //!< "speed 50"
    SPEED60, //!< "speed 60"
    SPEED70, //!< "speed 70"
    SPEED80, //!< "speed 80"
    SPEED90, //!< "speed 90"
    SPEED100, //!< "speed 100"
    SPEED110, //!< "speed 110"
    SPEED120, //!< "speed 120"
    SPEED130, //!< "speed 130"
    CAMERA, //!< "camera"
    ROAD_MARKING_CAMERA, //!< "road marking camera"
    CROSS_ROAD_CAMERA, //!< "cross road camera"
    FORBIDDEN_STOP_CAMERA, //!< "forbidden stop camera"
    MOBILE_CAMERA, //!< "mobile camera"
    ACCIDENT, //!< "accident"
    RECONSTRUCTION, //!< "reconstruction"
    DANGER, //!< "danger"
    OVERTAKING_DANGER, //!< "overtaking danger"
    PEDESTRIAN_DANGER, //!< "pedestrian danger"
    CROSSROAD_DANGER, //!< "crossroad danger"
    ROUTE_UPDATED, //!< "route updated"
    ROUTE_UPDATED_TO_TOLL_ROAD, //!< "route updated to toll road"
    GONE_OFF_ROUTE, //!< "gone off route"
    SPEED_LIMIT_EXCEEDED, //!< "speed limit exceeded"
    RETURNED_ON_ROUTE, //!< "returned on route"
    WAY_POINT_PASSED, //!< "way point passed"
    FASTER_ROUTE_AVAILABLE, //!< "faster route available"
    PARKING_ROUTE_AVAILABLE, //!< "parking route available"
    TOLL_ROAD_AHEAD, //!< "toll road ahead"
    SCHOOL_AHEAD, //!< "school ahead"
    AND_ONE, //!< "and one"
    EXIT_TURN__FEM, //!< "exit turn feminine"
    EXIT_TURN__MASC, //!< "exit turn masculine"
    GET_LEFT, //!< "get left"
    GET_RIGHT, //!< "get right"
    ROUNDABOUT, //!< "roundabout"
    LANES_LOCATIVE, //!< "lanes"
    DO_EXIT, //!< "do exit"
    TUNNEL, //!<  "tunnel"
    /**
     * This is the last constant and has no trailing comma. Adding a constant after it requires
     * one.
     */
    BRIDGE //!<  "bridge"
}
