// Part of the Java replacement of the MRC SDK's native core: walk placemarks and their images, kept on disk until uploaded.
package com.yandex.mrc.ride;

import com.yandex.mapkit.geometry.Point;
import com.yandex.mrc.ImageResponseListener;
import com.yandex.mrc.ImagesResponseListener;
import com.yandex.mrc.ObjectType;
import com.yandex.mrc.PinObject;
import com.yandex.mrc.PinObjectImage;
import com.yandex.mrc.PlacemarkEditSession;
import com.yandex.mrc.WalkListener;
import com.yandex.mrc.WalkManager;
import com.yandex.runtime.logging.Logger;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

final class WalkManagerImpl implements WalkManager {
    private final RideMRCImpl mrc;
    private final Set<WalkListener> listeners = new CopyOnWriteArraySet<>();

    WalkManagerImpl(RideMRCImpl mrc) {
        this.mrc = mrc;
    }

    void updated() {
        mrc.tell(listeners, WalkListener::onPlacemarksUpdated);
    }

    @Override
    public boolean isValid() {
        // Always true in this stub, unlike the SDK's native-backed objects, which report false
        // once their native object has been released.
        return true;
    }

    @Override
    public void subscribe(WalkListener listener) {
        listeners.add(listener);
    }

    @Override
    public void unsubscribe(WalkListener listener) {
        listeners.remove(listener);
    }

    private interface Edit {
        PinObject apply() throws IOException;
    }

    /** Runs the edit in the background; the listener hears of it unless the session is cancelled. */
    private PlacemarkEditSession edit(PlacemarkEditSession.PlacemarkEditListener listener, Edit edit) {
        Request request = new Request();
        request.future = mrc.schedule(() -> {
            try {
                PinObject pin = edit.apply();
                mrc.post(() -> { if (!request.cancelled) listener.onPlacemarkUpdated(pin); });
                updated();
            } catch (IOException e) {
                mrc.post(() -> { if (!request.cancelled) listener.onPlacemarkError(Errors.of(e)); });
            }
        }, 0);
        return request;
    }

    /** The creation time is the placemark's id, so it is made unique. */
    @Override
    public PlacemarkEditSession addPlacemark(Point position, ObjectType type, String text,
                                             List<PinObjectImage> images,
                                             PlacemarkEditSession.PlacemarkEditListener listener) {
        return edit(listener, () -> {
            long created = System.currentTimeMillis();
            while (mrc.store.pin(created).exists()) {
                created++;
            }
            return write(new PinObject(created, position, type, text), Collections.emptyList(), images);
        });
    }

    @Override
    public PlacemarkEditSession removePlacemark(long id, PlacemarkEditSession.PlacemarkEditListener listener) {
        return edit(listener, () -> {
            File dir = mrc.store.pin(id);
            PinObject pin = Store.decodeOne(new File(dir, Store.PIN), PinObject.class);
            if (!Store.delete(dir)) {
                throw new Errors.Failure(Errors.writeAccess("cannot delete " + dir));
            }
            return pin;
        });
    }

    /** removedServerImageIds are ids of the placemark's stored images. */
    @Override
    public PlacemarkEditSession updatePlacemarkWithImages(long id, Point position, ObjectType type, String text,
                                                          List<String> removedServerImageIds,
                                                          List<PinObjectImage> addImages,
                                                          PlacemarkEditSession.PlacemarkEditListener listener) {
        return edit(listener, () -> {
            if (!new File(mrc.store.pin(id), Store.PIN).exists()) {
                throw new Errors.Failure(Errors.local("no placemark " + id));
            }
            return write(new PinObject(id, position, type, text), removedServerImageIds, addImages);
        });
    }

    @Override
    public PlacemarkEditSession updatePlacemark(long id, Point position, ObjectType type, String text,
                                                PlacemarkEditSession.PlacemarkEditListener listener) {
        return updatePlacemarkWithImages(id, position, type, text,
                Collections.emptyList(), Collections.emptyList(), listener);
    }

    private PinObject write(PinObject pin, List<String> removedImageIds, List<PinObjectImage> addedImages)
            throws IOException {
        File dir = mrc.store.pin(pin.getCreated());
        for (PinObjectImage image : addedImages) {
            Store.write(new File(dir, image.getId() + ".img"), Store.encode(image, PinObjectImage.class));
        }
        for (String imageId : removedImageIds) {
            Store.delete(new File(dir, imageId + ".img"));
        }
        Store.write(new File(dir, Store.PIN), Store.encode(pin, PinObject.class));
        return pin;
    }

    @Override
    public List<PinObject> getPlacemarks() {
        List<PinObject> pins = new ArrayList<>();
        for (File dir : mrc.store.pins()) {
            try {
                pins.add(Store.decodeOne(new File(dir, Store.PIN), PinObject.class));
            } catch (IOException e) {
                Logger.error("MRC: placemark skipped: " + e);
            }
        }
        return pins;
    }

    @Override
    public void fetchPlacemarkImages(long pinObjectId, ImagesResponseListener listener) {
        mrc.run(() -> {
            try {
                List<PinObjectImage> images = new ArrayList<>();
                for (File file : Store.images(mrc.store.pin(pinObjectId))) {
                    images.add(Store.decodeOne(file, PinObjectImage.class));
                }
                mrc.post(() -> listener.onImagesResponse(images));
            } catch (IOException e) {
                mrc.post(() -> listener.onImagesError(Errors.of(e)));
            }
        });
    }

    @Override
    public void fetchPlacemarkImage(long imageId, ImageResponseListener listener) {
        mrc.run(() -> {
            try {
                for (File dir : mrc.store.pins()) {
                    File file = new File(dir, imageId + ".img");
                    if (file.exists()) {
                        PinObjectImage image = Store.decodeOne(file, PinObjectImage.class);
                        mrc.post(() -> listener.onImageResponse(image.getImage(),
                                image.getLocation().getPoint(), image.getLocation().getHeading()));
                        return;
                    }
                }
                throw new Errors.Failure(Errors.local("no image " + imageId));
            } catch (IOException e) {
                mrc.post(() -> listener.onImageError(Errors.of(e)));
            }
        });
    }

    @Override
    public long getPlacemarksCount() {
        return mrc.store.pins().length;
    }

    @Override
    public long getPlacemarkImagesCount() {
        long count = 0;
        for (File dir : mrc.store.pins()) {
            count += Store.images(dir).length;
        }
        return count;
    }
}
