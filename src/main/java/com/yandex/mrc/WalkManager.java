/*
 * Manages walking placemarks: it adds, removes and edits them, with or without images, through
 * edit sessions that report to a listener. It also returns the placemark list and counts and
 * fetches images by placemark or image id. Listeners subscribed here get placemark update and
 * error callbacks.
 */
package com.yandex.mrc;

import com.yandex.mapkit.geometry.Point;

import java.util.List;

/**
 * Provides manager for walking placemarks
 */
public interface WalkManager {
    /**
     * Return validity of mrc.
     */
    boolean isValid();

    /**
     * Registers a WalkListener for onPlacemarksUpdated and onError callbacks; unsubscribe removes
     * it.
     */
    void subscribe(WalkListener listener);

    void unsubscribe(WalkListener listener);


    /**
     * Add placemark
     */
    PlacemarkEditSession addPlacemark(Point position,
                                      ObjectType type,
                                      String text,
                                      List<PinObjectImage> images,
                                      PlacemarkEditSession.PlacemarkEditListener listener);

    /**
     * Remove placemark
     */
    PlacemarkEditSession removePlacemark(long id,
                                         PlacemarkEditSession.PlacemarkEditListener listener);

    /**
     * Edit position, type, text or images of already added placemark
     */
    PlacemarkEditSession updatePlacemarkWithImages(long id,
                                                   Point position,
                                                   ObjectType type,
                                                   String text,
                                                   List<String> removedServerImageIds,
                                                   List<PinObjectImage> addImages,
                                                   PlacemarkEditSession.PlacemarkEditListener listener);

    /**
     * Edit position, type, text of already added placemark.
     */
    PlacemarkEditSession updatePlacemark(long id,
                                         Point position,
                                         ObjectType type,
                                         String text,
                                         PlacemarkEditSession.PlacemarkEditListener listener);

    /**
     * Returns the placemarks as PinObject values; their images are fetched separately by id.
     */
    List<PinObject> getPlacemarks();

    /**
     * Requests the images of the placemark with this pin object id; results go to the listener.
     */
    void fetchPlacemarkImages(long pinObjectId,
                              ImagesResponseListener listener);

    /**
     * Requests a single image by its own image id, not by placemark id.
     */
    void fetchPlacemarkImage(long imageId,
                             ImageResponseListener listener);

    /**
     * Placemarks and their images are counted separately, each as a long.
     */
    long getPlacemarksCount();

    long getPlacemarkImagesCount();
}
