package com.yandex.runtime.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * Provides the bitmap of an image, here of a drawable resource.
 */
public abstract class ImageProvider {
    public abstract Bitmap getImage();

    public static ImageProvider fromResource(Context context, int resourceId) {
        return fromResource(context, resourceId, false);
    }

    /**
     * With loadNow the bitmap is decoded at once, else on the first getImage.
     */
    public static ImageProvider fromResource(final Context context, final int resourceId, boolean loadNow) {
        ImageProvider provider = new ImageProvider() {
            private Bitmap image;

            @Override
            public synchronized Bitmap getImage() {
                if (image == null) {
                    image = BitmapFactory.decodeResource(context.getResources(), resourceId);
                }
                return image;
            }
        };
        if (loadNow) {
            provider.getImage();
        }
        return provider;
    }
}
