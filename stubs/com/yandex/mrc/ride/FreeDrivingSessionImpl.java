// Part of the Java replacement of the MRC SDK's native core: a driving session, recording its ride's track and photos while resumed.
package com.yandex.mrc.ride;

import com.yandex.mapkit.location.FilteringMode;
import com.yandex.mapkit.location.Location;
import com.yandex.mapkit.location.LocationListener;
import com.yandex.mapkit.location.LocationManager;
import com.yandex.mapkit.location.LocationStatus;
import com.yandex.mrc.CaptureMode;
import com.yandex.mrc.FreeDrivingListener;
import com.yandex.mrc.FreeDrivingSession;
import com.yandex.mrc.SensorsManager;
import com.yandex.runtime.Error;
import com.yandex.runtime.logging.Logger;

import java.io.File;
import java.io.IOException;
import java.nio.file.StandardOpenOption;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

final class FreeDrivingSessionImpl implements FreeDrivingSession, LocationListener {
    /** Milliseconds between shots while capture is on. */
    static final long CAPTURE_PERIOD_MS = 1000;

    private final RideMRCImpl mrc;
    private final RideManagerImpl rides;
    private final RideImpl ride;
    private final Set<FreeDrivingListener> listeners = new CopyOnWriteArraySet<>();
    private volatile LocationManager locationManager;
    private volatile boolean resumed;
    /** The last fix the location manager gave. */
    private volatile Location location;
    private int photoNumber;

    FreeDrivingSessionImpl(RideMRCImpl mrc, RideManagerImpl rides, RideImpl ride) {
        this.mrc = mrc;
        this.rides = rides;
        this.ride = ride;
    }

    /** Capture is on while the session is resumed. */
    @Override
    public void resume() {
        if (resumed) {
            return;
        }
        resumed = true;
        rides.recording.add(ride.getId());
        if (locationManager != null) {
            locationManager.subscribeForLocationUpdates(0, 0, 0, true, FilteringMode.ON, this);
        }
        captureModeUpdated();
    }

    @Override
    public void suspend() {
        if (!resumed) {
            return;
        }
        resumed = false;
        rides.recording.remove(ride.getId());
        if (locationManager != null) {
            locationManager.unsubscribe(this);
        }
        captureModeUpdated();
    }

    private void captureModeUpdated() {
        mrc.tell(listeners, FreeDrivingListener::onCaptureModeUpdated);
    }

    private void failed(Error error) {
        mrc.tell(listeners, listener -> listener.onError(error));
    }

    @Override
    public boolean isValid() {
        return true;
    }

    @Override
    public CaptureMode getCaptureMode() {
        return new CaptureMode(resumed, CAPTURE_PERIOD_MS);
    }

    @Override
    public String getRideId() {
        return ride.getId();
    }

    /** Kept with the last fix; a shot while suspended or before any fix has no place and is dropped. */
    @Override
    public void savePhoto(byte[] image, long timestamp) {
        Location at = location;
        if (!resumed || at == null) {
            Logger.warn("MRC: photo dropped, " + (resumed ? "no location yet" : "capture is off"));
            return;
        }
        String name = String.format(Locale.US, "%06d-%d", ++photoNumber, timestamp);
        mrc.run(() -> {
            try {
                File dir = ride.dir();
                Store.write(new File(dir, name + ".loc"), Store.encode(at, Location.class));
                Store.write(new File(dir, name + ".jpg"), image);
                ride.changed();
            } catch (IOException e) {
                failed(Errors.of(e));
            }
        });
    }

    /** Without an image there is nothing to keep. */
    @Override
    public void savePhotoTs(long timestamp) {
    }

    @Override
    public void subscribe(FreeDrivingListener listener) {
        listeners.add(listener);
    }

    @Override
    public void unsubscribe(FreeDrivingListener listener) {
        listeners.remove(listener);
    }

    @Override
    public void setLocationManager(LocationManager locationManager) {
        this.locationManager = locationManager;
    }

    /**
     * The sensors manager is ignored: a ride keeps only its location track and photos, with no
     * sensor readings.
     */
    @Override
    public void setSensorsManager(SensorsManager sensorsManager) {
    }

    @Override
    public void onLocationUpdated(Location location) {
        this.location = location;
        mrc.run(() -> {
            try {
                Store.write(new File(ride.dir(), Store.TRACK), Store.encode(location, Location.class),
                        StandardOpenOption.CREATE, StandardOpenOption.APPEND);
            } catch (IOException e) {
                failed(Errors.of(e));
            }
        });
    }

    @Override
    public void onLocationStatusUpdated(LocationStatus status) {
    }
}
