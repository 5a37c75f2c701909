/*
 * Handle to a driving session that can be resumed and suspended and that reports its capture mode
 * and ride id. It takes photos or bare photo timestamps, and it accepts listeners along with
 * location and sensor sources.
 */
package com.yandex.mrc;

import com.yandex.mapkit.location.LocationManager;

public interface FreeDrivingSession {
    public void resume();

    public void suspend();

    public boolean isValid();

    public CaptureMode getCaptureMode();

    public String getRideId();

    public void savePhoto(byte[] image, long timestamp);

    public void savePhotoTs(long timestamp);

    public void subscribe(FreeDrivingListener listener);

    public void unsubscribe(FreeDrivingListener listener);

    public void setLocationManager(LocationManager locationManager);

    public void setSensorsManager(SensorsManager sensorsManager);
}
