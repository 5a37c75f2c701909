/*
 * Supplies preview thumbnails of a pin's photos to a RecyclerView, optionally with a leading "add
 * photo" tile. In editable mode a shared placeholder sits at list index 0, so adapter positions
 * are shifted by one relative to real images; getImageAt and getNumberOfImages correct for that
 * offset. Taps on the add tile and on a thumbnail's delete button are forwarded to the Listener,
 * and a delete also removes the image from the adapter's own list.
 */
package com.yandex.maps.mrcpublic.walks;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.yandex.mapkit.geometry.Point;
import com.yandex.maps.mrcpublic.R;
import com.yandex.mrc.PinObjectImageLocation;

import java.util.ArrayList;
import java.util.List;

public class PreviewImagesAdapter extends RecyclerView.Adapter<PreviewImagesAdapter.ViewHolder> {

    static class ViewHolder extends RecyclerView.ViewHolder {
        private CardView cardView;
        private ImageView imageView;
        private ImageView deleteImageButton;

        Image image;

        ViewHolder(View itemView, CardView cardView, ImageView imageView, ImageView deleteImageButton) {
            super(itemView);
            this.cardView = cardView;
            this.imageView = imageView;
            this.deleteImageButton = deleteImageButton;
        }
    }

    public interface Listener {
        void addImage();
        void removeImage(String id);
    }

    static class Image {
        String id;
        Bitmap preview;
        PinObjectImageLocation location;

        public Image(String id, PinObjectImageLocation location, Bitmap preview) {
            this.id = id;
            this.location = location;
            this.preview = preview;
        }
    }

    enum IsEditable {
        YES, NO
    }


    private Listener actionListener;

    /**
     * Placeholder held at index 0 while editable; it is never drawn as a bitmap, since position 0
     * in editable mode always shows the add icon.
     */
    private static final Image DUMMY_IMAGE = new Image("0", new PinObjectImageLocation(new Point(0, 0), null, null), null);
    private List<Image> imagesList;

    private IsEditable isEditable;

    public PreviewImagesAdapter(List<Image> initialImages, Listener actionListener, IsEditable isEditable) {
        // Copies the caller's list, so later inserts and removals here do not change it.
        this.imagesList = new ArrayList<>(initialImages);
        this.actionListener = actionListener;
        this.isEditable = isEditable;

        if (isEditable == IsEditable.YES) {
            imagesList.add(0, DUMMY_IMAGE);
        }
    }

    public void addImage(Image img) {
        imagesList.add(img);
        // New images go after the placeholder, at the end of the list.
        notifyItemInserted(imagesList.size() - 1);
    }

    public Image getImageAt(int pos) {
        // Takes an image index, not an adapter position: with three images in editable mode
        // getItemCount is 4 and getImageAt(0) reads list index 1.
        return imagesList.get(isEditable == IsEditable.YES ? pos + 1 : pos);
    }

    @Override
    public int getItemCount() {
        return imagesList.size();
    }

    public int getNumberOfImages() {
        // Item count minus the placeholder when editable, e.g. 4 items give 3 images.
        return imagesList.size() - ((isEditable == IsEditable.YES) ? 1 : 0);
    }

    public void setIsEditable(IsEditable isEditable) {
        if (this.isEditable != isEditable) {
            this.isEditable = isEditable;
            if (this.isEditable == IsEditable.YES) {
                imagesList.add(0, DUMMY_IMAGE);
                notifyItemInserted(0);
            } else {
                imagesList.remove(0);
                notifyItemRemoved(0);
            }
            // Rebinds every row so each delete button's visibility and the tile at position 0
            // match the new mode.
            notifyItemRangeChanged(0, imagesList.size());
        }
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int pos) {
        holder.image = this.imagesList.get(pos);
        // Holders are reused across rows, so each branch below resets the click listener,
        // delete-button visibility and elevation left by an earlier binding.
        holder.imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

        if (this.isEditable == IsEditable.YES && pos == 0) {
            holder.imageView.setImageResource(R.drawable.add_walk_photo);
            holder.imageView.setOnClickListener(y -> actionListener.addImage());
            holder.deleteImageButton.setVisibility(View.GONE);
            holder.cardView.setCardElevation(0);
        } else {
            holder.imageView.setImageBitmap(holder.image.preview);
            holder.imageView.setOnClickListener(null);
            holder.deleteImageButton.setOnClickListener(y -> {
                // Looks the image up at click time instead of using the bound position, which may
                // have shifted after earlier inserts or removals.
                int i = imagesList.indexOf(holder.image);
                if (i >= 0) {
                    imagesList.remove(i);
                    notifyItemRemoved(i);
                }
                // Reports the removal even when the image was already gone from the list.
                actionListener.removeImage(holder.image.id);
            });
            holder.deleteImageButton.setVisibility(isEditable == IsEditable.YES ? View.VISIBLE : View.GONE);
            holder.cardView.setCardElevation(4);
        }
    }

    @NonNull
    @Override
    public PreviewImagesAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.walk_image_preview_item, parent, false);
        return new ViewHolder(view,
                view.findViewById(R.id.image_preview_cardview),
                view.findViewById(R.id.image_preview),
                view.findViewById(R.id.delete_image_button));
    }
}
