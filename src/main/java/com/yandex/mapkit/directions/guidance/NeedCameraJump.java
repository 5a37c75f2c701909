/*
 * Yes/no camera jump hint carried by ClassifiedLocation.
 */
package com.yandex.mapkit.directions.guidance;

public enum NeedCameraJump {
    YES,
    NO,
}
