/*
 * Keeps a listener informed whenever the number of stored, unsent photos may have changed, by
 * subscribing to the ride manager, the walk manager, the upload manager and each current ride.
 * When the ride list changes, it drops its subscriptions to the old rides and subscribes to the
 * rides now in the list. The counts are not cached: getPhotosCount and getRidePhotosCount add up
 * the managers' current figures on each call, so the listener reads them when notified.
 */
package com.yandex.maps.mrcpublic;

import com.yandex.mrc.Ride;
import com.yandex.mrc.RideListener;
import com.yandex.mrc.RideManager;
import com.yandex.mrc.RidesListener;
import com.yandex.mrc.UploadManager;
import com.yandex.mrc.UploadManagerListener;
import com.yandex.mrc.WalkListener;
import com.yandex.mrc.WalkManager;
import com.yandex.mrc.ride.MRCFactory;
import com.yandex.runtime.Error;

import java.util.ArrayList;
import java.util.List;

/**
 * Counts the photos stored on the device and not uploaded yet: those of the rides and those of
 * the walk pins. The listener hears of every change that may move the counts, on the main thread,
 * and once at subscribe.
 */
public class PhotosCountWatcher {
    public interface PhotosCountChangedListener {
        void onPhotosCountChanged();
    }

    private final RideManager rideManager;
    private final WalkManager walkManager;
    private final UploadManager uploadManager;
    /**
     * The rides this object is subscribed to, kept so that exactly those can be unsubscribed even
     * after the manager's ride list has changed.
     */
    private final List<Ride> watchedRides = new ArrayList<>();
    /**
     * unsubscribe treats a null listener as not subscribed and does nothing.
     */
    private PhotosCountChangedListener listener;

    public PhotosCountWatcher() {
        rideManager = MRCFactory.getInstance().getRideManager();
        walkManager = MRCFactory.getInstance().getWalkManager();
        uploadManager = MRCFactory.getInstance().getUploadManager();
    }

    public void subscribe(PhotosCountChangedListener listener) {
        // A second subscribe replaces the listener and does not add a second set of manager
        // subscriptions, because the first set is removed here.
        unsubscribe();
        this.listener = listener;
        rideManager.subscribe(ridesListener);
        walkManager.subscribe(walkListener);
        uploadManager.subscribe(uploadManagerListener);
        watchRides();
        // The first notification lets the listener show the count at once, without waiting for a
        // change.
        notifyListener();
    }

    public void unsubscribe() {
        if (listener == null) {
            return;
        }
        // Cleared first, so any later notification attempt finds no listener.
        listener = null;
        rideManager.unsubscribe(ridesListener);
        walkManager.unsubscribe(walkListener);
        uploadManager.unsubscribe(uploadManagerListener);
        unwatchRides();
    }

    public long getPhotosCount() {
        // Example: two rides with 10 and 5 photos and 3 pin images give 18.
        return getRidePhotosCount() + walkManager.getPlacemarkImagesCount();
    }

    public long getRidePhotosCount() {
        long count = 0;
        // Reads the manager's current list, not watchedRides, so a new ride is counted even before
        // its subscription is renewed.
        for (Ride ride : rideManager.getRides()) {
            count += ride.getPhotosCount();
        }
        return count;
    }

    private void watchRides() {
        for (Ride ride : rideManager.getRides()) {
            ride.subscribe(rideListener);
            watchedRides.add(ride);
        }
    }

    private void unwatchRides() {
        for (Ride ride : watchedRides) {
            ride.unsubscribe(rideListener);
        }
        watchedRides.clear();
    }

    private void notifyListener() {
        if (listener != null) {
            listener.onPhotosCountChanged();
        }
    }

    private final RidesListener ridesListener = new RidesListener() {
        @Override
        public void onRidesUpdated() {
            // The new list may add or drop rides, so all old subscriptions are removed before the
            // current rides are subscribed; otherwise a dropped ride would still be watched and a
            // kept ride would be added to watchedRides twice.
            unwatchRides();
            watchRides();
            notifyListener();
        }
    };

    private final RideListener rideListener = new RideListener() {
        @Override
        public void onRideChanged(Ride ride) {
            notifyListener();
        }

        @Override
        public void onRideError(Ride ride, Error error) {
        }
    };

    private final WalkListener walkListener = new WalkListener() {
        @Override
        public void onPlacemarksUpdated() {
            notifyListener();
        }

        @Override
        public void onError(Error error) {
        }
    };

    /**
     * Upload item and state changes, cleared data and moved data can all change what is stored and
     * not uploaded, so each of these triggers a notification; the path, size, progress and error
     * callbacks do not.
     */
    private final UploadManagerListener uploadManagerListener = new UploadManagerListener() {
        @Override
        public void onCurrentUploadingItemChanged() {
            notifyListener();
        }

        @Override
        public void onUploadingStateChanged() {
            notifyListener();
        }

        @Override
        public void onClearCompleted(List<String> list) {
            notifyListener();
        }

        @Override
        public void onDataMoveCompleted() {
            notifyListener();
        }

        @Override
        public void onPathReceived(String path) {
        }

        @Override
        public void onSizeCalculated(List<String> list, long sizeBytes, long photosCount) {
        }

        @Override
        public void onDataOperationError(Error error) {
        }

        @Override
        public void onDataMoveProgress(int percentDone) {
        }

        @Override
        public void onUploadingError(Error error) {
        }
    };
}
