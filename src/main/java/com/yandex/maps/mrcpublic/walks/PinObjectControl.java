/*
 * Runs the map panel for creating, viewing, editing and deleting photo placemarks that carry a
 * comment. Taps on the placemark layer open viewPinObject, and long taps open startNewPinObject;
 * both set the state, the marker, the comment field and a fresh preview adapter. The camera is
 * started with startActivityForResult, and its result comes back through finishCameraOperation,
 * which reads the shared image file and buffers the photo in addedImages. Added photos and removed
 * ids wait in memory until savePlacemark hands them to WalkManager, whose listener ends the
 * pending session and closes the panel. onSaveInstanceState and restoreState carry the state, the
 * photo location snapshot and the placemark identity across activity recreation.
 */
package com.yandex.maps.mrcpublic.walks;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.yandex.mapkit.geometry.Geo;
import com.yandex.mapkit.geometry.Point;
import com.yandex.mapkit.map.Map;
import com.yandex.mapkit.map.MapObject;
import com.yandex.mapkit.map.MapObjectTapListener;
import com.yandex.maps.mrcpublic.R;
import com.yandex.maps.mrcpublic.utils.ErrorHandlerHelper;
import com.yandex.maps.mrcpublic.utils.Serialization;
import com.yandex.mrc.ImagesResponseListener;
import com.yandex.mrc.ObjectType;
import com.yandex.mrc.PinObject;
import com.yandex.mrc.PinObjectImage;
import com.yandex.mrc.PinObjectImageLocation;
import com.yandex.mrc.PlacemarkEditSession;
import com.yandex.mrc.UploadManager;
import com.yandex.mrc.WalkManager;
import com.yandex.runtime.logging.Logger;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Passes itself to every PreviewImagesAdapter it creates, so the adapter's add and remove buttons
 * call back into addImage and removeImage below.
 */
public final class PinObjectControl implements
        PreviewImagesAdapter.Listener {
    /**
     * Request codes for startActivityForResult, which finishCameraOperation receives back.
     * Cancelling a REQUEST_NEW_IMAGE capture closes the panel of a new placemark;
     * REQUEST_EDIT_IMAGE adds a photo to a panel that is already open.
     */
    public static final int REQUEST_NEW_IMAGE = 1;
    public static final int REQUEST_EDIT_IMAGE = 2;

    /**
     * Saved across recreation and read by the image fetch callback, which makes late-arriving
     * images editable only when the state is no longer VIEW.
     */
    public enum State {
        NONE,
        VIEW,
        EDIT_EXISTING_PLACEMARK,
        CREATE_NEW_PLACEMARK
    }

    /**
     * Limit used by pointsAreClose, widened by the accuracy it is given: with an accuracy of 25 m
     * a point may be up to 1025 m away.
     */
    private final static double PLACEMARK_MAX_DISTANCE_FROM_USER = 1000; // 1000 metres
    /**
     * cancelChanges returns to view mode without a confirmation dialog when the pin moved less
     * than this.
     */
    private final static double PLACEMARK_SIGNIFICANT_SHIFT = 1; // 1 metre

    private final static ObjectType DEFAULT_FEEDBACK_TYPE = ObjectType.OTHER;

    /**
     * Bundle keys shared by onSaveInstanceState and restoreState; both methods must use the same
     * key for each value.
     */
    private final static String PIN_OBJECT_CONTROL_STATE_KEY = "pinObjectControlState";
    private final static String EXISTING_PLACEMARK_KEY = "existingPlacemarkObject";
    private final static String NEW_PLACEMARK_POSITION_KEY = "newPinObjectPosition";
    private final static String IMAGE_USER_POSITION_KEY = "imageUserPosition";
    private final static String IMAGE_USER_ACCURACY_KEY = "imageUserAccuracy";
    private final static String IMAGE_HEADING_KEY = "imageHeading";

    /**
     * addImage refuses further photos once the adapter holds this many, counting both stored and
     * newly taken images.
     */
    private static final int MAX_IMAGES_IN_PLACEMARK = 5;
    /**
     * JPEG quality given to BitmapHelper.encodeImage; IMAGE_SIZE is the size argument given to
     * BitmapHelper.decodeImage.
     */
    private static final int IMAGE_QUALITY = 90;
    private static final int IMAGE_SIZE = 1080;

    private Activity activity;
    private Map map;
    private WalkManager walkManager;
    private UploadManager uploadManager;

    private ViewEditPanel viewEditPanel;
    private PinObjectMarker pinObjectMarker;
    private PinObjectsLayer pinObjectsLayer;

    /**
     * True from a successful startCameraActivity until finishCameraOperation, and while true
     * isEditPanelFree rejects edits.
     */
    private boolean cameraIsOn;
    private State state;
    /**
     * Null while a new placemark is being created or no panel is open. hasExistingPlacemark reads
     * it to choose between update and add calls, and its creation time identifies it to
     * WalkManager.
     */
    private PinObject existingPlacemarkObject;

    private EditText editFeedbackComment;
    private Button saveButton;
    private RecyclerView previewImagesView;
    private RecyclerView.LayoutManager layoutManager;
    private PreviewImagesAdapter previewImagesAdapter;
    /**
     * Non-null while an add, update or remove request is pending; placemarkEditListener resets it,
     * and until then isEditPanelFree stays false.
     */
    private PlacemarkEditSession placemarkEditSession;

    /**
     * Most recent confirmation dialog; isEditPanelFree blocks edits while it shows, and clear
     * dismisses it.
     */
    private AlertDialog dialog;

    /**
     * current* values follow updateUserPosition and updateHeading. image* values are a snapshot
     * taken when the camera opens, so a photo is located where the user stood at capture, and the
     * snapshot survives recreation.
     */
    private Point currentUserPosition;
    private Double currentUserAccuracy;
    private Point imageUserPosition;
    private Double imageUserAccuracy;
    private float currentHeading;
    private float imageHeading;

    /**
     * Photos taken in this session and not yet saved, held with their encoded JPEG bytes.
     */
    private List<PinObjectImage> addedImages;
    /**
     * Ids of already stored images the user deleted, sent with the next save.
     */
    private List<String> removedImageIds;

    /**
     * Expects the activity's layout to already contain the comment input, save button and photo
     * list. restoreState runs last because it can call viewPinObject or startNewPinObject, which
     * use those views and layers.
     */
    public PinObjectControl(
            Activity activity, Map map, WalkManager walkManager, UploadManager uploadManager,
            Bundle savedInstanceState) {
        cameraIsOn = false;
        state = State.NONE;

        currentUserAccuracy = 0d;
        currentHeading = 0f;

        imageHeading = 0f;

        addedImages = new ArrayList<>();
        removedImageIds = new ArrayList<>();

        this.activity = activity;
        this.map = map;
        this.walkManager = walkManager;
        this.uploadManager = uploadManager;

        viewEditPanel = new ViewEditPanel(activity);
        pinObjectMarker = new PinObjectMarker(activity, map);
        pinObjectsLayer = new PinObjectsLayer(activity, map, walkManager, uploadManager);
        // Registered here and removed again in clear.
        pinObjectsLayer.addTapListener(mapObjectTapListener);
        editFeedbackComment = (EditText)activity.findViewById(R.id.feedback_comment_input);
        saveButton = (Button)activity.findViewById(R.id.save_button);
        layoutManager = new LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false);
        previewImagesView = (RecyclerView)activity.findViewById(R.id.walk_photos_list);
        previewImagesView.setLayoutManager(layoutManager);

        restoreState(savedInstanceState);
    }

    /**
     * Resets to a blank, editable creation session at the given point. It leaves the panel
     * visibility alone; finishCameraOperation switches the panel to EDIT once the first photo
     * arrives.
     */
    public void startNewPinObject(Point point) {
        state = State.CREATE_NEW_PLACEMARK;
        existingPlacemarkObject = null;
        pinObjectMarker.showEditPin(point);
        pinObjectsLayer.clear();
        editFeedbackComment.setText("");
        editFeedbackComment.setEnabled(true);
        addedImages.clear();
        removedImageIds.clear();
        createWalkImagesAdapter(
                Collections.<PreviewImagesAdapter.Image>emptyList(),
                PreviewImagesAdapter.IsEditable.YES
        );
    }

    /**
     * Shows a placemark read-only and starts an asynchronous fetch of its images; the preview list
     * is only rebuilt when that fetch answers.
     */
    public void viewPinObject(final PinObject placemarkObject) {
        state = State.VIEW;
        this.existingPlacemarkObject = placemarkObject;
        addedImages.clear();
        removedImageIds.clear();
        // In edit mode the layer was cleared by editing, so it is redrawn without this placemark;
        // otherwise only this placemark's icon is hidden, since the view pin replaces it.
        if (viewEditPanel.isEditMode()) {
            pinObjectsLayer.redrawPlacemarksExcept(existingPlacemarkObject);
        } else {
            pinObjectsLayer.hideExistingPlacemarkIcon(existingPlacemarkObject);
        }
        viewEditPanel.setPanelVisibilityState(ViewEditPanel.PanelState.VIEW);
        pinObjectMarker.showViewPin(placemarkObject.getPoint());
        editFeedbackComment.setText(placemarkObject.getComment());
        editFeedbackComment.setEnabled(false);

        walkManager.fetchPlacemarkImages(
                existingPlacemarkObject.getCreated(),
                new ImagesResponseListener() {
                    @Override
                    public void onImagesResponse(List<PinObjectImage> resImages) {
                        // Reference check that drops a stale response when another placemark was
                        // opened or the panel was closed (closePanel sets the field to null)
                        // before the images arrived.
                        if (existingPlacemarkObject != placemarkObject) {
                            return;
                        }
                        List<PreviewImagesAdapter.Image> imagesToShow = new ArrayList<>();
                        for (PinObjectImage imageAndMeta : resImages) {
                            Bitmap thumbnail = BitmapHelper.decodeThumbnail(activity,
                                    imageAndMeta.getImage());
                            imagesToShow.add(
                                    new PreviewImagesAdapter.Image(
                                            imageAndMeta.getId(),
                                            imageAndMeta.getLocation(),
                                            thumbnail
                                    )
                            );
                        }

                        // Editability is decided on arrival, so if editCurrentPinObject ran while
                        // the fetch was pending, the state is EDIT_EXISTING_PLACEMARK and the
                        // images come in editable.
                        createWalkImagesAdapter(
                                imagesToShow,
                                state == State.VIEW ?
                                        PreviewImagesAdapter.IsEditable.NO :
                                        PreviewImagesAdapter.IsEditable.YES
                        );
                    }

                    @Override
                    public void onImagesError(com.yandex.runtime.Error error) {
                        Logger.error(error.toString());
                        showToast(ErrorHandlerHelper.getErrorMessageResId(error));
                    }
                }
        );
    }

    /**
     * Closes the panel only in view mode, so an open edit session is not discarded by this call.
     */
    public void tryCloseView() {
        if (!viewEditPanel.isViewMode()) {
            return;
        }
        closePanel();
    }

    /**
     * Requires an existing placemark. While its images are still on their way there is no adapter
     * yet, and viewPinObject's callback makes them editable when they arrive.
     */
    public void editCurrentPinObject() {
        state = State.EDIT_EXISTING_PLACEMARK;
        viewEditPanel.setPanelVisibilityState(ViewEditPanel.PanelState.EDIT);
        pinObjectMarker.showEditPin(existingPlacemarkObject.getPoint());
        pinObjectMarker.enableEditing();
        pinObjectsLayer.clear();
        editFeedbackComment.setEnabled(true);
        if (previewImagesAdapter != null) {
            previewImagesAdapter.setIsEditable(PreviewImagesAdapter.IsEditable.YES);
        }
    }

    /**
     * Skipped while editing because editing cleared the layer and only the marker of the edited
     * placemark should show.
     */
    public void redrawPlacemarks() {
        if (viewEditPanel.isEditMode()) {
            return;
        }
        pinObjectsLayer.redrawPlacemarksExcept(existingPlacemarkObject);
    }

    /**
     * A long tap starts a placemark only outside edit mode and within 1000 m plus the current
     * accuracy of the user.
     */
    public void tryLongTap(Point point) {
        if (viewEditPanel.isEditMode()) {
            return;
        }
        if (!pointsAreClose(point, currentUserPosition, currentUserAccuracy)) {
            return;
        }

        startNewPinObject(point);
        // The camera opens immediately; if it cannot start, the panel is closed so no photo-less
        // new placemark remains.
        if (!startCameraActivity(REQUEST_NEW_IMAGE)) {
            closePanel();
        }
    }

    /**
     * In view mode back closes the panel. In a free edit panel it cancels changes to an existing
     * placemark or asks to discard a new one. While the camera, a dialog or a save is pending,
     * back does nothing here.
     */
    public void tryGoBack() {
        if (viewEditPanel.isViewMode()) { // viewing placemark
            closePanel();
        } else if (isEditPanelFree()) { // editing placemark
            if (hasExistingPlacemark()) { // editing existing object
                cancelChanges();
            } else { // creating new object
                removePlacemark();
            }
        }
    }

    /**
     * Clears cameraIsOn first so isEditPanelFree can succeed again whatever the result.
     */
    public void finishCameraOperation(int requestCode, int resultCode) {
        cameraIsOn = false;
        // Cancelling the first photo of a new placemark abandons it; the same code with an
        // existing placemark is only logged.
        if (requestCode == REQUEST_NEW_IMAGE && resultCode == Activity.RESULT_CANCELED) {
            if (hasExistingPlacemark()) {
                Logger.error("finishCameraOperation: requestCode == REQUEST_NEW_IMAGE and existingPlacemarkObject != null");
            } else {
                closePanel();
            }
        }

        if (resultCode == Activity.RESULT_OK) {
            pinObjectMarker.enableEditingAndJump();

            // The camera app wrote to the file returned by getImageFile, whose URI was passed as
            // EXTRA_OUTPUT.
            byte[] src = readFile(getImageFile().getAbsolutePath());
            if (src == null) {
                Logger.error("Got empty image from camera");
                return;
            }

            // The capture time in milliseconds serves both as the image timestamp and, as a
            // string, as its id.
            long timestamp = System.currentTimeMillis();
            String imageId = String.valueOf(timestamp);
            // Uses the position, heading and accuracy captured when the camera opened, not the
            // current ones.
            PinObjectImageLocation location = new PinObjectImageLocation(
                    imageUserPosition, imageHeading,
                    imageUserAccuracy == null ? null : imageUserAccuracy.floatValue());

            Bitmap rotated = BitmapHelper.decodeImage(src, IMAGE_SIZE);
            if (rotated == null) {
                Logger.error("Failed to decode image from camera to bitmap");
                return;
            }

            // The thumbnail goes to the adapter and the encoded JPEG to addedImages under the same
            // id, which lets removeImage match the two.
            previewImagesAdapter.addImage(
                    new PreviewImagesAdapter.Image(
                            imageId, location, BitmapHelper.scaleToThumbnail(activity, rotated)));

            addedImages.add(
                    new PinObjectImage(
                            imageId, timestamp,
                            BitmapHelper.encodeImage(rotated, IMAGE_QUALITY), location));

            // Enables saving as soon as the adapter holds at least one image.
            if (getNumberOfImages() > 0) {
                saveButton.setEnabled(true);
            }

            viewEditPanel.setPanelVisibilityState(ViewEditPanel.PanelState.EDIT);
        }
    }

    /**
     * Only runs on a free edit panel with a marker placed.
     */
    public void savePlacemark() {
        if (!isEditPanelFree()) {
            return;
        }
        if (!pinObjectMarker.hasPlacemark()) {
            Logger.error("savePlacemark: pinObjectMarker does not have placemark");
            return;
        }
        Point placemarkPoint = pinObjectMarker.getPosition();

        // Every image in the adapter, stored or new, must lie within 1000 m plus its own accuracy
        // of the pin; otherwise a toast is shown and nothing is saved.
        if (!allImagesAreCloseToPinObject(placemarkPoint)) {
            return;
        }

        String comment = editFeedbackComment.getText().toString();
        // Picks the WalkManager call: changed images go through updatePlacemarkWithImages or
        // addPlacemark, comment or position changes alone through updatePlacemark. The returned
        // session keeps the panel busy until placemarkEditListener answers.
        if (!removedImageIds.isEmpty() || !addedImages.isEmpty()) {
            if (hasExistingPlacemark()) {
                placemarkEditSession = walkManager.updatePlacemarkWithImages(
                        existingPlacemarkObject.getCreated(),
                        placemarkPoint, DEFAULT_FEEDBACK_TYPE, comment,
                        removedImageIds, addedImages, placemarkEditListener);
            } else {
                placemarkEditSession = walkManager.addPlacemark(
                        placemarkPoint, DEFAULT_FEEDBACK_TYPE, comment, addedImages, placemarkEditListener);
            }
        } else {
            if (hasExistingPlacemark()) {
                placemarkEditSession = walkManager.updatePlacemark(
                        existingPlacemarkObject.getCreated(),
                        placemarkPoint, DEFAULT_FEEDBACK_TYPE, comment, placemarkEditListener);
            } else {
                Logger.error("savePlacemark: no new image and no existing placemark");
            }
        }
    }

    /**
     * Returns everything to NONE and installs an empty, read-only adapter so no old thumbnails
     * remain.
     */
    public void closePanel() {
        state = State.NONE;
        existingPlacemarkObject = null;
        viewEditPanel.setPanelVisibilityState(ViewEditPanel.PanelState.NONE);
        pinObjectMarker.close();
        pinObjectsLayer.redrawPlacemarksExcept(existingPlacemarkObject);
        addedImages.clear();
        removedImageIds.clear();
        createWalkImagesAdapter(
                Collections.<PreviewImagesAdapter.Image>emptyList(),
                PreviewImagesAdapter.IsEditable.NO
        );
    }

    /**
     * The accuracy may be null; pointsAreClose then allows no extra distance.
     */
    public void updateUserPosition(Point userPosition, Double accuracyMeters) {
        currentUserPosition = userPosition;
        currentUserAccuracy = accuracyMeters;
    }

    public void updateHeading(float heading) {
        currentHeading = heading;
    }

    public boolean isVisible() {
        return viewEditPanel.isVisible();
    }

    /**
     * An existing placemark is saved by its creation time, a new one by its marker position. The
     * location snapshot is written only when present, so restoreState can tell "unknown" from a
     * value.
     */
    public void onSaveInstanceState(Bundle outState) {
        outState.putSerializable(PIN_OBJECT_CONTROL_STATE_KEY, state);
        if (imageUserPosition != null) {
            outState.putByteArray(
                    IMAGE_USER_POSITION_KEY, Serialization.serialize(imageUserPosition, Point.class));
        }
        if (imageUserAccuracy != null) {
            outState.putSerializable(IMAGE_USER_ACCURACY_KEY, imageUserAccuracy);
        }

        outState.putFloat(IMAGE_HEADING_KEY, imageHeading);

        if (hasExistingPlacemark()) {
            outState.putLong(
                    EXISTING_PLACEMARK_KEY, existingPlacemarkObject.getCreated());
        } else if (pinObjectMarker.hasPlacemark()) {
            outState.putByteArray(
                    NEW_PLACEMARK_POSITION_KEY,
                    Serialization.serialize(pinObjectMarker.getPosition(), Point.class));
        }
    }

    /**
     * Asks for confirmation. Confirming on an existing placemark sends a remove request whose
     * listener closes the panel; a new placemark is just closed. The negative button only
     * dismisses.
     */
    public void removePlacemark() {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.AlertDialog);
        dialog = builder.setMessage(R.string.remove_pin_object_dialog)
                .setPositiveButton(
                        R.string.remove_pin_object,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (hasExistingPlacemark()) {
                                    placemarkEditSession = walkManager.removePlacemark(
                                            existingPlacemarkObject.getCreated(), placemarkEditListener);
                                } else {
                                    closePanel();
                                }
                            }
                        })
                .setNegativeButton(
                        R.string.cancel_pin_object,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        })
                .create();
        dialog.show();
    }

    /**
     * Does nothing on a fresh start with no saved bundle.
     */
    public void restoreState(Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            return;
        }

        // getLong gives 0 when the key is absent, so 0 means no existing placemark was saved;
        // otherwise it is looked up by creation time among the WalkManager placemarks.
        long created = savedInstanceState.getLong(EXISTING_PLACEMARK_KEY);
        if (created != 0) {
            List<PinObject> allPlacemarks = walkManager.getPlacemarks();
            for (PinObject placemark : allPlacemarks) {
                if (placemark.getCreated() == created) {
                    existingPlacemarkObject = placemark;
                    break;
                }
            }
        }

        byte[] userPosition = savedInstanceState.getByteArray(IMAGE_USER_POSITION_KEY);
        if (userPosition != null) {
            imageUserPosition = Serialization.deserialize(userPosition, Point.class);
        }

        // get returns null for a missing key, which keeps an unknown accuracy unknown.
        imageUserAccuracy = (Double)savedInstanceState.get(IMAGE_USER_ACCURACY_KEY);

        imageHeading = savedInstanceState.getFloat(IMAGE_HEADING_KEY);

        // Rebuilds the UI from the saved state. EDIT_EXISTING_PLACEMARK first views the placemark,
        // which starts the image fetch, then switches to editing. When the placemark or marker
        // position cannot be found, the panel is closed. Photos buffered before recreation are not
        // part of the saved state.
        state = (State)savedInstanceState.get(PIN_OBJECT_CONTROL_STATE_KEY);
        if (state == State.VIEW) {
            if (hasExistingPlacemark()) {
                viewPinObject(existingPlacemarkObject);
            } else {
                closePanel();
            }
        } else if (state == State.EDIT_EXISTING_PLACEMARK) {
            if (hasExistingPlacemark()) {
                viewPinObject(existingPlacemarkObject);
                editCurrentPinObject();
            } else {
                closePanel();
            }
        } else if (state == State.CREATE_NEW_PLACEMARK) {
            byte[] position = savedInstanceState.getByteArray(NEW_PLACEMARK_POSITION_KEY);
            if (position != null) {
                startNewPinObject(Serialization.deserialize(position, Point.class));
            } else {
                closePanel();
            }
        }
    }

    /**
     * Teardown: dismisses an open dialog, removes the marker, unregisters the tap listener and
     * drops unsaved image changes.
     */
    public void clear() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        pinObjectMarker.close();
        pinObjectsLayer.removeTapListener(mapObjectTapListener);
        addedImages.clear();
        removedImageIds.clear();
    }

    /**
     * Adapter callback for adding a photo. With 5 images already present it shows a toast.
     * Otherwise it needs a free edit panel and a pin within 1000 m plus accuracy of the user
     * before opening the camera.
     */
    @Override
    public void addImage() {
        if (getNumberOfImages() >= MAX_IMAGES_IN_PLACEMARK) {
            showToast(R.string.too_many_walk_photos);
            return;
        }
        if (!isEditPanelFree()) {
            return;
        }

        Point imagePoint = pinObjectMarker.getPosition();
        if (!pointsAreClose(imagePoint, currentUserPosition, currentUserAccuracy)) {
            return;
        }

        startCameraActivity(REQUEST_EDIT_IMAGE);
    }

    /**
     * An id found among addedImages was never saved, so it is simply dropped; any other id belongs
     * to a stored image and is queued for removal at save.
     */
    @Override
    public void removeImage(String imageId) {
        int imageIndex = -1;
        for (int i = 0; i < addedImages.size(); i++) {
            if (addedImages.get(i).getId().equals(imageId)) {
                imageIndex = i;
                break;
            }
        }

        if (imageIndex >= 0) {
            addedImages.remove(imageIndex);
        } else {
            removedImageIds.add(imageId);
        }

        // Disables saving when the adapter's count falls to zero.
        if (getNumberOfImages() < 1) {
            saveButton.setEnabled(false);
        }
    }

    private boolean allImagesAreCloseToPinObject(Point pinObjectPoint) {
        // Note that #pointsAreClose may display a toast and write an error into the log which
        // may be seen by the user.
        for (int i = 0; i < previewImagesAdapter.getNumberOfImages(); ++i) {
            PreviewImagesAdapter.Image image = previewImagesAdapter.getImageAt(i);
            // The adapter keeps accuracy as a Float; a null one is passed on and then counts as
            // zero tolerance.
            Float accuracy = image.location.getAccuracy();
            if (!pointsAreClose(
                    pinObjectPoint, image.location.getPoint(),
                    accuracy != null ? Double.valueOf(accuracy.doubleValue()) : null)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Discards edits to an existing placemark by calling viewPinObject again, which resets the
     * comment and image buffers and refetches the images.
     */
    private void cancelChanges() {
        if (!isEditPanelFree()) {
            return;
        }
        if (!hasExistingPlacemark()) {
            return;
        }

        Point pinObjectPosition = pinObjectMarker.getPosition();
        // A pin moved less than 1 m (for example 0.4 m) counts as unchanged, and the panel returns
        // to view without asking.
        if (Geo.distance(existingPlacemarkObject.getPoint(), pinObjectPosition) < PLACEMARK_SIGNIFICANT_SHIFT) {
            viewPinObject(existingPlacemarkObject);
            return;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.AlertDialog);
        dialog = builder.setMessage(R.string.cancel_pin_object_dialog)
                .setPositiveButton(
                        R.string.remove_pin_object,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                viewPinObject(existingPlacemarkObject);
                            }
                        })
                .setNegativeButton(
                        R.string.cancel_pin_object,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        })
                .create();
        dialog.show();
    }

    /**
     * Each capture reuses the same file name in the app's external pictures directory, so every
     * photo overwrites the previous one.
     */
    private File getImageFile() {
        File filesDir = activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        return new File(filesDir, "image.jpg");
    }

    /**
     * Returns false, leaving cameraIsOn unset, when no camera app resolves the intent, the file
     * cannot be created or the user position is unknown. Only after all these checks does it take
     * the location snapshot.
     */
    private boolean startCameraActivity(int requestCode) {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        if (takePictureIntent.resolveActivity(activity.getPackageManager()) == null) {
            Logger.error(activity.getString(R.string.camera_error_unknown));
            showToast(R.string.camera_error_unknown);
            return false;
        }

        Uri imageUri = createUriForImage();
        if (imageUri == null) {
            return false;
        }

        if (currentUserPosition == null) {
            Logger.warn("User position is unknown");
            showToast(R.string.unknown_location);
            return false;
        }

        cameraIsOn = true;
        imageUserPosition = currentUserPosition;
        imageUserAccuracy = currentUserAccuracy;
        imageHeading = currentHeading;
        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        activity.startActivityForResult(takePictureIntent, requestCode);
        return true;
    }

    /**
     * A new adapter replaces the old one each time, which also decides whether its images can be
     * added or removed.
     */
    private void createWalkImagesAdapter(
            List<PreviewImagesAdapter.Image> images, PreviewImagesAdapter.IsEditable isEditable) {
        previewImagesAdapter = new PreviewImagesAdapter(images, this, isEditable);
        previewImagesView.setAdapter(previewImagesAdapter);
        previewImagesAdapter.notifyDataSetChanged();
    }

    /**
     * createNewFile returns false for an existing file, which is not an error here; the URI is
     * still built through the FileProvider authority from resources.
     */
    private Uri createUriForImage() {
        File imageFile = getImageFile();
        try {
            if (imageFile.createNewFile()) {
                Logger.info("Created " + imageFile.getAbsolutePath());
            }
        } catch (IOException exception) {
            Logger.error(exception.toString());
            showToast(R.string.filesystem_io_error);
            return null;
        }

        return FileProvider.getUriForFile(
                activity, activity.getString(R.string.file_provider), imageFile);
    }

    private byte[] readFile(String imagePath) {
        File initialFile = new File(imagePath);
        // The buffer is sized to the file length and filled by a single read call.
        byte[] jpg = new byte[(int) initialFile.length()];
        try (BufferedInputStream bufIn = new BufferedInputStream(new FileInputStream(initialFile))) {
            bufIn.read(jpg, 0, jpg.length);
        } catch (IOException e) {
            Logger.error("Failed to read image from file " + imagePath);
            return null;
        }
        return jpg;
    }

    private int getNumberOfImages() {
        return previewImagesAdapter != null ? previewImagesAdapter.getNumberOfImages() : 0;
    }

    private boolean hasExistingPlacemark() {
        return existingPlacemarkObject != null;
    }

    private void showToast(int stringResId) {
        Toast.makeText(activity, stringResId, Toast.LENGTH_SHORT).show();
    }

    /**
     * Returns false when the second point is unknown. The limit is 1000 m plus acceptableDistance:
     * with a distance of 1030 m and an accuracy of 20 m, the limit is 1020 m and the check fails
     * with a toast.
     */
    private boolean pointsAreClose(Point point1, Point point2, Double acceptableDistance) {
        if (point2 == null) {
            Logger.warn("User position is unknown");
            showToast(R.string.unknown_location);
            return false;
        }

        if (acceptableDistance == null) {
            acceptableDistance = 0d;
        }
        if (Geo.distance(point1, point2) > PLACEMARK_MAX_DISTANCE_FROM_USER + acceptableDistance) {
            Logger.error(activity.getString(R.string.position_too_far));
            showToast(R.string.position_too_far);
            return false;
        }

        return true;
    }

    /**
     * The panel is free only in EDIT state with no camera open, no dialog showing and no pending
     * save or remove request.
     */
    private boolean isEditPanelFree() {
        if (viewEditPanel.state() != ViewEditPanel.PanelState.EDIT) {
            return false;
        }
        if (cameraIsOn) {
            return false;
        }
        if (dialog != null && dialog.isShowing()) {
            return false;
        }
        if (placemarkEditSession != null) { // 'null' if the session is ready for use
            return false;
        }

        return true;
    }

    /**
     * A tap on a placemark opens it only when uploading has stopped; returning false otherwise
     * leaves the tap unconsumed.
     */
    MapObjectTapListener mapObjectTapListener = new MapObjectTapListener() {
        @Override
        public boolean onMapObjectTap(MapObject mapObject, Point point) {
            boolean uploadingFinished =
                    (uploadManager.getUploadingState() == UploadManager.UploadingState.STOPPED);
            if (uploadingFinished) {
                PinObject placemarkObject = (PinObject)mapObject.getUserData();
                viewPinObject(placemarkObject);
                return true;
            }
            return false;
        }
    };

    /**
     * Shared by add, update and remove requests. Both callbacks clear the session so the panel
     * becomes usable again, and success also closes the panel.
     */
    PlacemarkEditSession.PlacemarkEditListener placemarkEditListener =
            new PlacemarkEditSession.PlacemarkEditListener() {
        @Override
        public void onPlacemarkError(com.yandex.runtime.Error error) {
            placemarkEditSession = null;
            Logger.error(error.toString());
            showToast(ErrorHandlerHelper.getErrorMessageResId(error));
        }

        @Override
        public void onPlacemarkUpdated(PinObject pinObject) {
            placemarkEditSession = null;
            closePanel();
        }
    };
}
