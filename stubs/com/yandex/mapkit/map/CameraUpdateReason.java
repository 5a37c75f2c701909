// Stand-in for MapKit's camera update reason: what moved the camera (here only the application does).
package com.yandex.mapkit.map;

public enum CameraUpdateReason {
    APPLICATION
}
