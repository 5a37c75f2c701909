/*
 * Shows a list of rides in a RecyclerView. Each row has the ride's start time, its duration or
 * storage error, its photo count, a preview photo turned upright and a delete button.
 * onCreateViewHolder inflates a row and passes its child views to ViewHolder. onBindViewHolder
 * fills a holder for one position. It first drops the ride listener and cancels the preview
 * request left over from the holder's previous ride. This matters because each holder keeps its
 * current ride, photo request session and ride listener across recycling. Deletion is only
 * requested here, by opening a confirmation dialog that carries the ride id.
 */
package com.yandex.maps.mrcpublic.rides;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.format.DateUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.exifinterface.media.ExifInterface;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.yandex.mapkit.location.Location;
import com.yandex.maps.mrcpublic.R;
import com.yandex.maps.mrcpublic.activities.RideHistoryActivity;
import com.yandex.maps.mrcpublic.controls.ConfirmationDialogFragment;
import com.yandex.mrc.PositionedPhoto;
import com.yandex.mrc.Ride;
import com.yandex.mrc.RideListener;
import com.yandex.mrc.RideResultsRequestSession;
import com.yandex.runtime.DiskCorruptError;
import com.yandex.runtime.DiskFullError;
import com.yandex.runtime.DiskWriteAccessError;
import com.yandex.runtime.LocalError;
import com.yandex.runtime.logging.Logger;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

/**
 * Standard RecyclerView adapter for showing rides history. Loads data from
 * given list. Populates {@link RecyclerView} with
 * {@link ViewHolder}.
 */
public class RideListAdapter extends RecyclerView.Adapter<RideListAdapter.ViewHolder> {
    /**
     * Item count, taken once from the list in the constructor; getItemCount returns this value,
     * not the list's current size.
     */
    private int size;
    /**
     * Supplies the strings, the context for relative date formatting and the fragment manager that
     * shows the delete dialog.
     */
    private FragmentActivity activity;

    /**
     * List of rides shown by the adapter.
     */
    private List<Ride> ridesList;


    /**
     * The list is held by reference, and rows are read from it by position at bind time.
     */
    public RideListAdapter(FragmentActivity activity, List<Ride> ridesList) {
        this.activity = activity;
        this.ridesList = ridesList;

        size = ridesList.size();
    }

    /**
     * Maps the standard EXIF orientation tag to the clockwise angle that shows the photo upright:
     * 6 gives 90, 3 gives 180 and 8 gives 270. Every other value, including the mirrored
     * orientations, gives 0, and so does EXIF data that cannot be read.
     */
    private int getExifRotationAngle(byte[] imageBytes) {
        InputStream inputStream = new ByteArrayInputStream(imageBytes);

        try {
            ExifInterface exifInterface = new ExifInterface(inputStream);
            // EXIF orientation tag, defaulting to "normal" (1)
            int orientation = exifInterface.getAttributeInt("Orientation", 1);
            switch (orientation) {
                case 6:
                    return 90;
                case 3:
                    return 180;
                case 8:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException e) {
            // EXIF data can't be read, let's return 0
            return 0;
        }
    }

    /**
     * Checks the error types in order and returns the first match; any error matching none of the
     * four types gets the generic unknown-error text.
     */
    private int getStorageErrorDescResId(com.yandex.runtime.Error storageError) {
        if (storageError instanceof DiskWriteAccessError) {
            return R.string.broken_sd_card_error;
        } else if (storageError instanceof DiskCorruptError) {
            return R.string.ride_is_not_uploadable_error;
        } else if (storageError instanceof DiskFullError) {
            return R.string.free_space_over;
        } else if (storageError instanceof LocalError) {
            return R.string.filesystem_io_error;
        } else {
            return R.string.error_unknown;
        }
    }

    /**
     * Angle 0 returns the same bitmap object; any other angle builds a new filtered copy through a
     * rotation matrix. Turning by 90 or 270 swaps the sides, so a 640x480 photo becomes 480x640.
     */
    private Bitmap rotateBitmap(Bitmap bitmap, int angle) {
        if (angle == 0) {
            return bitmap;
        } else {
            Matrix matrix = new Matrix();
            matrix.postRotate(angle);
            return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        }
    }

    @Override
    public int getItemCount() {
        return size;
    }

    /**
     * Called by RecyclerView when it needs to update contents of
     * RecyclerView item. Data is taken from ride obtained by position from ridesList.
     * @param holder Corresponding ViewHolder.
     * @param position Position in ride list.
     */
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // A recycled holder may still be subscribed to the ride it showed before. Unsubscribing
        // first keeps that ride's changes from overwriting this row's photo count.
        if (holder.ride != null && holder.rideListener != null) {
            holder.ride.unsubscribe(holder.rideListener);
            holder.rideListener = null;
        }
        holder.ride = ridesList.get(position);
        // Cancelling the previous ride's preview request stops its photo or error icon from
        // landing in the rebound row. Clearing the image then blanks the old preview until the new
        // one arrives.
        if (holder.previewLoadingSession != null) {
            holder.previewLoadingSession.cancel();
        }
        holder.imageView.setImageDrawable(null);
        // The callbacks read holder fields when they fire, not when this listener is created.
        holder.rideResultsListener = new RideResultsRequestSession.Listener() {
            @Override
            public void onPhotos(List<PositionedPhoto> photos) {
                holder.imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                if (!photos.isEmpty()) {
                    byte[] imageBytes = photos.get(0).getImage();

                    // Only the first photo is used. It decodes in its stored orientation and is
                    // turned by its EXIF angle, so a photo tagged 6 is decoded sideways and
                    // rotated 90 degrees.
                    Bitmap bitmap = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);
                    bitmap = rotateBitmap(bitmap, getExifRotationAngle(imageBytes));

                    holder.imageView.setImageBitmap(bitmap);
                } else {
                    holder.imageView.setImageDrawable(null);
                }
            }

            @Override
            public void onTrack(List<Location> track) {

            }

            @Override
            public void onError(com.yandex.runtime.Error error) {
                // On error the icon is centered unscaled rather than cropped like a photo. The log
                // line reads holder.ride at callback time.
                holder.imageView.setScaleType(ImageView.ScaleType.CENTER);
                holder.imageView.setImageResource(R.drawable.red_error_32dp);
                Logger.error("Failed to load photos for rideId " + holder.ride.getId());
            }
        };

        // request only one photo for list preview
        holder.previewLoadingSession = holder.ride.getPhotos(holder.rideResultsListener, 0, 1);

        // The ride id is read at click time, so it belongs to the ride bound when clicked. It
        // travels in the dialog args under RIDE_ID_PARAM for whoever handles the confirmation.
        holder.deleteRideButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle args = new Bundle();
                args.putString(RideHistoryActivity.RIDE_ID_PARAM, holder.ride.getId());

                ConfirmationDialogFragment.newInstance(
                        RideHistoryActivity.DELETE_RIDE_DIALOG_ID,
                        activity.getString(R.string.delete_ride_dialog_title),
                        activity.getString(R.string.delete_ride_dialog_message),
                        args)
                        .show(activity.getSupportFragmentManager(), "delete-ride-tag");
            }
        });

        // A ride with no start time shows the generic error text as its title. Times within a week
        // read as relative (for example "3 hours ago"), older ones as a date, in both cases
        // followed by the time of day.
        if (holder.ride.getStarted() != null) {
            CharSequence relativeTime = DateUtils.getRelativeDateTimeString(
                    activity, holder.ride.getStarted(), DateUtils.MINUTE_IN_MILLIS, DateUtils.WEEK_IN_MILLIS, 0);
            holder.titleTextView.setText(relativeTime);
        } else {
            holder.titleTextView.setText(activity.getString(R.string.error));
        }

        // Rides with a storage error show only that message, in red, in the duration field. The
        // photo count is cleared and no ride listener is added for them.
        if (holder.ride.getStorageError() != null) {
            // Clearing the count matters because a recycled row may still show the previous ride's
            // count.
            holder.photosCountTextView.setText("");
            SpannableString spannableText =
                    new SpannableString(activity.getString(getStorageErrorDescResId(holder.ride.getStorageError())));
            // The span covers the whole message.
            spannableText.setSpan(new ForegroundColorSpan(Color.RED), 0, spannableText.length(), 0);
            holder.durationTextView.setText(spannableText);
        }
        else {
            long ridePhotosCount = holder.ride.getPhotosCount();
            // The duration's text form is inserted into the formatted duration string, and the
            // count shown is the one at bind time.
            holder.durationTextView.setText(activity.getString(R.string.ride_duration, holder.ride.getDuration().getText()));
            holder.photosCountTextView.setText(activity.getString(R.string.photos_count, ridePhotosCount));
            // Keeps the photo count current while the row stays bound to this ride; the next bind
            // of this holder unsubscribes it. Ride errors are ignored.
            holder.rideListener = new RideListener() {
                @Override
                public void onRideChanged(Ride ride) {
                    holder.photosCountTextView.setText(activity.getString(R.string.photos_count, ride.getPhotosCount()));
                }

                @Override
                public void onRideError(Ride ride, com.yandex.runtime.Error error) {

                }
            };
            holder.ride.subscribe(holder.rideListener);
        }
    }

    /**
     * Called by RecyclerView.Layout manager when it needs to make new item.
     * Simply sets ride item layout for given activity.
     */
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates without attaching to the parent, because RecyclerView attaches item views
        // itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ride_history_item, parent, false);
        // Argument order must match the ViewHolder constructor.
        return new ViewHolder(view,
                view.findViewById(R.id.parent_layout),
                view.findViewById(R.id.ride_date),
                view.findViewById(R.id.ride_duration),
                view.findViewById(R.id.ride_photos_count),
                view.findViewById(R.id.ride_image_preview),
                view.findViewById(R.id.delete_ride));
    }

    /**
     * Data container for ride items. Implemented according to
     * RecyclerView guidelines.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        private View parentView;
        private TextView titleTextView;
        private TextView durationTextView;
        private TextView photosCountTextView;
        private ImageView imageView;
        private ImageView deleteRideButton;
        /**
         * These four fields are replaced on each bind and let the next bind undo the previous
         * one's subscription and request.
         */
        Ride ride;
        RideResultsRequestSession.Listener rideResultsListener;
        RideResultsRequestSession previewLoadingSession;
        RideListener rideListener;

        ViewHolder(View view, View parentView, TextView titleView, TextView durationView, TextView photosCountView, ImageView previewImageView, ImageView deleteRideButton) {
            super(view);
            this.parentView = parentView;
            this.titleTextView = titleView;
            this.durationTextView = durationView;
            this.photosCountTextView = photosCountView;
            this.imageView = previewImageView;
            this.deleteRideButton = deleteRideButton;
        }
    }
}
