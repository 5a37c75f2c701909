// Part of the Java replacement of the MRC SDK's native core: one ride, read from its directory.
package com.yandex.mrc.ride;

import com.yandex.mapkit.LocalizedValue;
import com.yandex.mapkit.location.Location;
import com.yandex.mrc.PositionedPhoto;
import com.yandex.mrc.Ride;
import com.yandex.mrc.RideListener;
import com.yandex.mrc.RideResultsRequestSession;
import com.yandex.runtime.Error;
import com.yandex.runtime.i18n.I18nManagerFactory;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

final class RideImpl implements Ride {
    private final RideMRCImpl mrc;
    private final String id;
    private final Set<RideListener> listeners = new CopyOnWriteArraySet<>();

    RideImpl(RideMRCImpl mrc, String id) {
        this.mrc = mrc;
        this.id = id;
    }

    File dir() {
        return mrc.store.ride(id);
    }

    void changed() {
        mrc.tell(listeners, listener -> listener.onRideChanged(this));
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public boolean isValid() {
        return dir().isDirectory();
    }

    @Override
    public void subscribe(RideListener listener) {
        listeners.add(listener);
    }

    @Override
    public void unsubscribe(RideListener listener) {
        listeners.remove(listener);
    }

    /** A read-only directory, or a track that can't be read back. */
    @Override
    public Error getStorageError() {
        File dir = dir();
        if (dir.isDirectory() && !dir.canWrite()) {
            return Errors.writeAccess(dir + " is read-only");
        }
        try {
            Store.decode(new File(dir, Store.TRACK), Location.class);
            return null;
        } catch (IOException e) {
            return Errors.of(e);
        }
    }

    @Override
    public long getPhotosCount() {
        return Store.photos(dir()).length;
    }

    /** The directory is named after the start time; null when it is not a number. */
    @Override
    public Long getStarted() {
        try {
            return Long.valueOf(id);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** From the start to the last photo or track point. */
    @Override
    public LocalizedValue getDuration() {
        Long started = getStarted();
        long last = started != null ? started : 0;
        for (File photo : Store.photos(dir())) {
            last = Math.max(last, Store.timestamp(photo));
        }
        try {
            for (Location location : Store.decode(new File(dir(), Store.TRACK), Location.class)) {
                last = Math.max(last, location.getAbsoluteTimestamp());
            }
        } catch (IOException e) {
            // an unreadable track adds nothing
        }
        int seconds = started != null ? (int) ((last - started) / 1000) : 0;
        return new LocalizedValue(seconds, I18nManagerFactory.getI18nManagerInstance().localizeDuration(seconds));
    }

    @Override
    public RideResultsRequestSession getTrack(RideResultsRequestSession.Listener listener, int offset, int limit) {
        Request request = new Request();
        request.future = mrc.schedule(() -> {
            try {
                List<Location> track = page(Store.decode(new File(dir(), Store.TRACK), Location.class), offset, limit);
                mrc.post(() -> { if (!request.cancelled) listener.onTrack(track); });
            } catch (IOException e) {
                mrc.post(() -> { if (!request.cancelled) listener.onError(Errors.of(e)); });
            }
        }, 0);
        return request;
    }

    @Override
    public RideResultsRequestSession getPhotos(RideResultsRequestSession.Listener listener, int offset, int limit) {
        Request request = new Request();
        request.future = mrc.schedule(() -> {
            try {
                List<PositionedPhoto> photos = new ArrayList<>();
                for (File photo : page(Arrays.asList(Store.photos(dir())), offset, limit)) {
                    String key = photo.getName().replace(".jpg", "");
                    photos.add(new PositionedPhoto(key, Store.read(photo),
                            Store.decodeOne(Store.location(photo), Location.class)));
                }
                mrc.post(() -> { if (!request.cancelled) listener.onPhotos(photos); });
            } catch (IOException e) {
                mrc.post(() -> { if (!request.cancelled) listener.onError(Errors.of(e)); });
            }
        }, 0);
        return request;
    }

    /** The limit items from offset on, as far as there are any. */
    private static <T> List<T> page(List<T> items, int offset, int limit) {
        int from = Math.min(Math.max(offset, 0), items.size());
        return new ArrayList<>(items.subList(from, (int) Math.min(items.size(), (long) from + Math.max(limit, 0))));
    }
}
