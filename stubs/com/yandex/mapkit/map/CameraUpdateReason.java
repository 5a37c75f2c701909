// Stand-in for MapKit's camera update reason: what moved the camera.
package com.yandex.mapkit.map;

public enum CameraUpdateReason {
    GESTURES,
    APPLICATION
}
