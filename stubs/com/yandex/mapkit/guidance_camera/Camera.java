// Stand-in for MapKit's guidance camera; a type only: the navigation layer has no caller here.
package com.yandex.mapkit.guidance_camera;

public interface Camera {
}
