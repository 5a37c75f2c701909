/*
 * Draws a rounded, shadowed fill behind a host view, inset from its edges by a padding. The
 * constructor makes the host run its own drawing and sets up an anti-aliased fill paint. Each call
 * to draw loads the inner DrawAction with the canvas and an inset rectangle, hands it to
 * DrawUtils.drawWithShadow together with the paint, then clears the canvas again. The paint and
 * rectangle are fields reused on every draw, and setFillColor changes the colour used by later
 * draws.
 */
package com.yandex.maps.mrcpublic.controls;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;
import android.widget.ImageView;

import com.yandex.maps.mrcpublic.utils.drawing.DrawUtils;
import com.yandex.maps.mrcpublic.utils.drawing.Shadow;

import i.a.a_2;

public class ControlsBackground {

    private static final int DEFAULT_PADDING =  DrawUtils.toPx(8f);
    /**
     * Any negative corner radius, including this one, makes prepare derive the radius from the
     * host's width.
     */
    public static final int RADIUS_FIT_HEIGHT = -1;

    private final View view;
    private final Paint paint = new Paint();
    private final int padding;
    private final int cornerRadius;
    private final RectF rect = new RectF();
    private final ControlsBackground.DrawAction drawAction = new ControlsBackground.DrawAction();

    ControlsBackground(View view,int backgroundColor){
        this(view, DEFAULT_PADDING, backgroundColor, RADIUS_FIT_HEIGHT);
    }

    public ControlsBackground(View view, int padding, int backgroundColor, int cornerRadius) {
        this.view = view;
        this.padding = padding;
        this.cornerRadius = cornerRadius;

        // Without this a ViewGroup host skips its own onDraw, so the background would never be
        // painted.
        view.setWillNotDraw(false);
        if (!(view instanceof ImageView)) {
            view.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
        paint.setFlags(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(backgroundColor);
    }

    public void draw(Canvas canvas){
        drawAction.prepare(canvas);
        DrawUtils.drawWithShadow(paint, Shadow.MAP_CONTROLS, drawAction);
        drawAction.reset();
    }

    public void setFillColor(int color) {
        paint.setColor(color);
    }

    /**
     * Receives the drawing call from drawWithShadow, which needs the canvas and geometry set by
     * prepare beforehand.
     */
    private class DrawAction implements a_2 {

        private Canvas canvas;
        private int radius;

        @Override
        public void call() {
            canvas.drawRoundRect(rect, radius, radius, ControlsBackground.this.paint);
        }

        public void prepare(Canvas canvas) {
            this.canvas = canvas;
            // For a negative radius, a host 100 px wide with 8 px padding gives 100 / 2 - 8 = 42.
            radius = cornerRadius >= 0 ? cornerRadius : (int) (ControlsBackground.this.view.getWidth() / 2f - padding);
            rect.left = padding;
            rect.top = padding;
            rect.right = view.getWidth() - padding;
            rect.bottom = view.getHeight() - padding;
        }

        /**
         * Dropping the canvas keeps the frame's canvas from being held between draws.
         */
        public void reset() {
            this.canvas = null;
        }
    }
}
