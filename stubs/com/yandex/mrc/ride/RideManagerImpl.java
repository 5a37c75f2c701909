// Part of the Java replacement of the MRC SDK's native core: the rides on disk and new driving sessions.
package com.yandex.mrc.ride;

import com.yandex.mrc.CreateDrivingSessionListener;
import com.yandex.mrc.Ride;
import com.yandex.mrc.RideManager;
import com.yandex.mrc.RidesListener;
import com.yandex.runtime.Error;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;

final class RideManagerImpl implements RideManager {
    private final RideMRCImpl mrc;
    private final Set<RidesListener> listeners = new CopyOnWriteArraySet<>();
    /** One object per ride, so its listeners hear every change. */
    private final Map<String, RideImpl> rides = new HashMap<>();
    /** Rides whose session is resumed: they are still being written. */
    final Set<String> recording = ConcurrentHashMap.newKeySet();

    RideManagerImpl(RideMRCImpl mrc) {
        this.mrc = mrc;
    }

    synchronized RideImpl ride(String id) {
        RideImpl ride = rides.get(id);
        if (ride == null) {
            ride = new RideImpl(mrc, id);
            rides.put(id, ride);
        }
        return ride;
    }

    void updated() {
        mrc.tell(listeners, RidesListener::onRidesUpdated);
    }

    @Override
    public List<Ride> getRides() {
        List<Ride> list = new ArrayList<>();
        for (File dir : mrc.store.rides()) {
            list.add(ride(dir.getName()));
        }
        return list;
    }

    @Override
    public boolean isValid() {
        return true;
    }

    @Override
    public void subscribe(RidesListener listener) {
        listeners.add(listener);
    }

    @Override
    public void unsubscribe(RidesListener listener) {
        listeners.remove(listener);
    }

    @Override
    public void newDrivingSession(CreateDrivingSessionListener listener) {
        mrc.run(() -> {
            long started = System.currentTimeMillis();
            File dir;
            while ((dir = mrc.store.ride(String.valueOf(started))).exists()) {
                started++;
            }
            if (!dir.mkdirs()) {
                Error error = Errors.writeAccess("cannot create " + dir);
                mrc.post(() -> listener.onError(error));
                return;
            }
            FreeDrivingSessionImpl session = new FreeDrivingSessionImpl(mrc, this, ride(dir.getName()));
            mrc.post(() -> listener.onDrivingSessionCreated(session));
            updated();
        });
    }

    /** Targets are not kept apart here: the session records like a free one. */
    @Override
    public void newTargetsDrivingSession(CreateDrivingSessionListener listener) {
        newDrivingSession(listener);
    }
}
