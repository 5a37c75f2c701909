/*
 * Decodes JPEG bytes into bitmaps that are subsampled at decode time, rotated by the EXIF
 * orientation and scaled so the longer side is at most the requested size. Thumbnails add a
 * centre-square crop scaled to a fixed density-dependent size, and encodeImage goes back to JPEG
 * bytes.
 */
package com.yandex.maps.mrcpublic.walks;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

import androidx.exifinterface.media.ExifInterface;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * Decodes camera photos upright (by their EXIF orientation) and scaled, and encodes them as JPEG.
 */
public class BitmapHelper {
    /**
     * In density-independent pixels; thumbnailSize turns it into pixels with the display density.
     */
    private static final float THUMBNAIL_SIZE_DP = 80f;

    public static Bitmap decodeThumbnail(Context context, byte[] jpeg) {
        Bitmap bitmap = decodeImage(jpeg, thumbnailSize(context));
        // An undecodable image gives null, not a thumbnail.
        return bitmap == null ? null : scaleToThumbnail(context, bitmap);
    }

    /**
     * The longer side is scaled down to maxSide, keeping the aspect; null when the bytes are no
     * image.
     */
    public static Bitmap decodeImage(byte[] jpeg, int maxSide) {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        // This pass only reads the image size, with no pixels allocated; bytes that are no image
        // leave the sizes at 0 or below.
        BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length, bounds);
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        // A power of two that keeps the decoded image at least maxSide.
        while (Math.max(bounds.outWidth, bounds.outHeight) / (options.inSampleSize * 2) >= maxSide) {
            options.inSampleSize *= 2;
        }
        Bitmap bitmap = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length, options);
        if (bitmap == null) {
            return null;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(exifRotation(jpeg));
        // The scale is capped at 1, so small images are never enlarged; the 1000x750 example gives
        // scale 1.
        float scale = Math.min(1f, maxSide / (float) Math.max(bitmap.getWidth(), bitmap.getHeight()));
        matrix.postScale(scale, scale);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /** Crops the middle square and scales it to the thumbnail size. */
    public static Bitmap scaleToThumbnail(Context context, Bitmap bitmap) {
        int side = Math.min(bitmap.getWidth(), bitmap.getHeight());
        // For 1000x750 the side is 750, taken from x 125, y 0.
        Bitmap square = Bitmap.createBitmap(bitmap,
            (bitmap.getWidth() - side) / 2, (bitmap.getHeight() - side) / 2, side, side);
        int size = thumbnailSize(context);
        return Bitmap.createScaledBitmap(square, size, size, true);
    }

    public static byte[] encodeImage(Bitmap bitmap, int quality) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // quality follows Bitmap.compress, 0 to 100.
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        return out.toByteArray();
    }

    private static int thumbnailSize(Context context) {
        return Math.round(THUMBNAIL_SIZE_DP * context.getResources().getDisplayMetrics().density);
    }

    private static int exifRotation(byte[] jpeg) {
        try {
            return new ExifInterface(new ByteArrayInputStream(jpeg)).getRotationDegrees();
        } catch (IOException e) {
            // An image whose EXIF can't be read is treated as unrotated.
            return 0;
        }
    }
}
