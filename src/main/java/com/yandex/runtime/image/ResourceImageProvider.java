/*
 * Builds an ImageProvider from a drawable resource that is looked up by name in the app's own
 * package.
 */
package com.yandex.runtime.image;

import android.annotation.SuppressLint;
import android.content.Context;

public class ResourceImageProvider {

    public static ImageProvider create(String image) {
        // Loads the image immediately by default.
        return create(image, true);
    }

    public static ImageProvider create(String image, boolean loadNow) {
        Context context = com.yandex.runtime.Runtime.getApplicationContext();
        // getIdentifier returns 0 when no drawable has that name, and that 0 is passed on to
        // fromResource as is.
        @SuppressLint("DiscouragedApi")
        int resId = context.getResources().getIdentifier(
            image, "drawable", context.getPackageName());
        return ImageProvider.fromResource(
            context,
            resId,
            loadNow);
    }
}
