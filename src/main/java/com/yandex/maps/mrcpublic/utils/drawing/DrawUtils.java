package com.yandex.maps.mrcpublic.utils.drawing;

import android.content.res.Resources;
import android.graphics.Paint;

import i.a.a_2;

public class DrawUtils {
    /**
     * Density-independent pixels to pixels of this screen. Needs no Context, so it can run in
     * static initializers.
     */
    public static int toPx(float dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    /**
     * Runs the drawing action with the shadow set on the paint, then clears it.
     */
    public static void drawWithShadow(Paint paint, Shadow shadow, a_2 drawAction) {
        paint.setShadowLayer(shadow.radius, shadow.dx, shadow.dy, shadow.color);
        drawAction.call();
        paint.clearShadowLayer();
    }
}
