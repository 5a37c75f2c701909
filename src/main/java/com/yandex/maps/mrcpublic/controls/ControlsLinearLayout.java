/*
 * Linear layout that paints a rounded ControlsBackground under its children and briefly changes
 * that fill while pressed. On touch-down a clickable, blinkable layout switches to the blink
 * colour, and on touch-up it returns to the stored background colour. setBackgroundColor updates
 * that stored colour rather than the View's own background.
 */
package com.yandex.maps.mrcpublic.controls;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.yandex.maps.mrcpublic.R;
import com.yandex.maps.mrcpublic.utils.drawing.DrawUtils;

public class ControlsLinearLayout extends LinearLayout {

    private final ControlsBackground background;
    private int backgroundColor;
    private int blinkColor;
    private boolean isBlinkable = true;

    public ControlsLinearLayout(final Context context, final AttributeSet attr) {
        super(context, attr);
        backgroundColor = ContextCompat.getColor(context, R.color.controls_background);
        blinkColor = ContextCompat.getColor(context, R.color.peachy_yellow);
        // The -1 radius makes ControlsBackground derive the corner radius from the layout's width.
        background = new ControlsBackground(this,DrawUtils.toPx(8f), backgroundColor, -1);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Drawing the background before super keeps it beneath the layout's own content.
        background.draw(canvas);
        super.onDraw(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // Layouts that are not clickable or have blinking off keep their colour and only get
        // default touch handling.
        if (!isClickable()) return super.onTouchEvent(event);
        if (!isBlinkable) return super.onTouchEvent(event);

        // Only down and up change the fill; other actions leave the colour as it is.
        switch (event.getAction()) {
            case android.view.MotionEvent.ACTION_DOWN: {
                background.setFillColor(blinkColor);
                invalidate();
                break;
            }
            case android.view.MotionEvent.ACTION_UP: {
                background.setFillColor(backgroundColor);
                invalidate();
                break;
            }
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void setBackgroundColor(int color) {
        // Storing the colour means the next touch-up restores this colour rather than the one from
        // resources.
        backgroundColor = color;
        background.setFillColor(backgroundColor);
        invalidate();
    }

    public void setBlinkColor(int blinkColor) {
        this.blinkColor = blinkColor;
    }

    public void setIsBlinkable(boolean isBlinkable) {
        this.isBlinkable = isBlinkable;
    }
}
