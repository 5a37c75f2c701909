/*
 * Plain value holder pairing a Location with its LocationClass and a NeedCameraJump hint. There is
 * no native backing, so getters return the stored fields directly. The constructor requires all
 * three values to be non-null.
 */
package com.yandex.mapkit.directions.guidance;

import com.yandex.mapkit.location.Location;
import com.yandex.runtime.bindings.Serializable;

/**
 * Location together with its class and camera jump hint.
 */
public class ClassifiedLocation implements Serializable {
    private Location location;
    private LocationClass locationClass;
    private NeedCameraJump needCameraJump;

    public ClassifiedLocation(
        Location location,
        LocationClass locationClass,
        NeedCameraJump needCameraJump)
    {
        if (location == null) {
            throw new java.lang.IllegalArgumentException("Required field \"location\" cannot be null");
        }
        if (locationClass == null) {
            throw new java.lang.IllegalArgumentException("Required field \"locationClass\" cannot be null");
        }
        if (needCameraJump == null) {
            throw new java.lang.IllegalArgumentException("Required field \"needCameraJump\" cannot be null");
        }
        this.location = location;
        this.locationClass = locationClass;
        this.needCameraJump = needCameraJump;
    }

    public Location getLocation() {
        return location;
    }

    public LocationClass getLocationClass() {
        return locationClass;
    }

    public NeedCameraJump getNeedCameraJump() {
        return needCameraJump;
    }

    @Override
    public void serialize(com.yandex.runtime.bindings.Archive archive) {
        // The same three calls serve both reading and writing, each assigning the archive's result
        // back to its field. Their order (location, class, camera jump) must stay the same in both
        // directions.
        location = archive.add(location, false, Location.class);
        locationClass = archive.add(locationClass, false, LocationClass.class);
        needCameraJump = archive.add(needCameraJump, false, NeedCameraJump.class);
    }

    public ClassifiedLocation() {
    }

}
