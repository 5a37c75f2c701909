package com.yandex.maps.mrcpublic.utils.drawing;

import android.graphics.Color;

/**
 * Shadows of drawn controls: blur radius and offset in pixels, and colour.
 */
public enum Shadow {
    MAP_CONTROLS(DrawUtils.toPx(4f), 0, DrawUtils.toPx(1f), Color.argb(0x4D, 0, 0, 0));

    public final float radius;
    public final float dx;
    public final float dy;
    public final int color;

    Shadow(float radius, float dx, float dy, int color) {
        this.radius = radius;
        this.dx = dx;
        this.dy = dy;
        this.color = color;
    }
}
