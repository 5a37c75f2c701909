/*
 * Shows a draggable text indicator in a system overlay window, plus a full-width dismiss zone in a
 * second window at the bottom of the screen. show adds both windows, sets their positions after
 * layout via post, and attaches the drag listener; hide removes both. Dragging moves the indicator
 * within the screen, reveals the zone, and tints the indicator grey over it. Releasing over the
 * zone hides the indicator and forgets its position. posX/posY keep the last dragged position
 * across hide and show. Both calls do nothing without overlay permission.
 */
package com.yandex.maps.mrcpublic.controls;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.os.Build;
import android.provider.Settings;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.yandex.maps.mrcpublic.R;

public class FloatingTextView {

    /**
     * Overlay windows use the application-overlay type from Android O on and the phone type on
     * older versions.
     */
    private static final int LAYOUT_PARAMS_TYPE =
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                    ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                    : WindowManager.LayoutParams.TYPE_PHONE;

    /**
     * Position offsets relative to the center of the window
     */
    private Integer posX = null, posY = null;

    /**
     * Guards hide so the windows are removed only after show has added them.
     */
    private boolean isViewAttached = false;
    private ControlsLinearLayout layoutView;
    private View dismissZoneLayoutView;
    private TextView textView;
    private WindowManager windowManager;

    private int backgroundColor;
    private Context context;

    public FloatingTextView(final Context context,
                            final int viewId,
                            final int textViewId,
                            final int dismissZoneViewId) {
        this.context = context;
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // The inflated root has no parent and must be a ControlsLinearLayout, or this cast fails.
        layoutView  = (ControlsLinearLayout) LayoutInflater.from(context).inflate(viewId, null);
        // Blinking is off so dragging does not flash the fill colour.
        layoutView.setIsBlinkable(false);
        backgroundColor = ContextCompat.getColor(context, R.color.white_alpha80);
        layoutView.setBackgroundColor(backgroundColor);
        dismissZoneLayoutView = LayoutInflater.from(context).inflate(dismissZoneViewId, null);
        dismissZoneLayoutView.setVisibility(View.GONE);
        textView = layoutView.findViewById(textViewId);
    }

    private void addDragListener(final WindowManager.LayoutParams params) {
        // The listener goes on a fixed view id, not on the text view id passed to the constructor.
        layoutView.findViewById(R.id.floating_capture_indicator_text).setOnTouchListener(
                new View.OnTouchListener() {

                    private int initialX;
                    private int initialY;
                    private float initialTouchX;
                    private float initialTouchY;

                    @Override public boolean onTouch(final View v, final MotionEvent event) {
                        switch (event.getAction()) {
                            case MotionEvent.ACTION_DOWN:
                                // The window position and raw touch point at touch-down are the
                                // base for every later move.
                                initialX = params.x;
                                initialY = params.y;
                                initialTouchX = event.getRawX();
                                initialTouchY = event.getRawY();
                                dismissZoneLayoutView.setVisibility(View.VISIBLE);
                                return true;
                            case MotionEvent.ACTION_UP:
                                dismissZoneLayoutView.setVisibility(View.GONE);
                                // params.y counts from the screen centre, so a y past the zone's
                                // top edge means the indicator was dropped in the zone.
                                if (params.y > getDismissZoneEdgeCoord()) {
                                    layoutView.setVisibility(View.GONE);
                                    // Restores the colour, since a move over the zone tinted it
                                    // grey.
                                    layoutView.setBackgroundColor(backgroundColor);
                                    // Clearing the saved position makes the next show place the
                                    // indicator at its default spot.
                                    posX = null;
                                    posY = null;
                                } else {
                                    layoutView.setVisibility(View.VISIBLE);
                                }
                                return true;
                            case MotionEvent.ACTION_MOVE:
                                // The new position is the start position plus how far the finger
                                // moved in raw screen pixels.
                                params.x = initialX + (int) (event.getRawX() - initialTouchX);
                                params.y = initialY + (int) (event.getRawY() - initialTouchY);
                                Point size = getWindowSize();
                                // Clamping keeps the indicator on screen: on a 1080 px wide screen
                                // with a 200 px wide view, x stays between -440 and 440.
                                params.x = Math.min(
                                        Math.max(
                                                params.x,
                                                -size.x / 2 + layoutView.getWidth() / 2),
                                        size.x / 2 - layoutView.getWidth() / 2
                                        );
                                params.y = Math.min(
                                        Math.max(
                                                params.y,
                                                -size.y / 2 + layoutView.getHeight() / 2),
                                        size.y / 2 - layoutView.getHeight() / 2
                                );
                                // Saving the position lets a later show put the indicator back
                                // where it was.
                                posX = params.x;
                                posY = params.y;
                                if (params.y > getDismissZoneEdgeCoord()) {
                                    layoutView.setBackgroundColor(Color.LTGRAY);
                                } else {
                                    layoutView.setBackgroundColor(backgroundColor);
                                }
                                windowManager.updateViewLayout(layoutView, params);
                                return true;
                        }
                        // Other touch actions are not consumed.
                        return false;
                    }
                }
        );
    }

    private boolean canDrawOverlays() {
        // Below API 23 no runtime overlay check is made, and Settings.canDrawOverlays only exists
        // from API 23.
        if (Build.VERSION.SDK_INT < 23) return true;
        if (Settings.canDrawOverlays(context)) return true;
        return false;
    }

    private int getDismissZoneEdgeCoord() {
        // Top edge of the zone measured from the centre: a 2000 px tall screen with a 250 px zone
        // gives 1000 - 250 = 750.
        return getWindowSize().y / 2 - dismissZoneLayoutView.getHeight();
    }

    private Point getWindowSize() {
        Display display = windowManager.getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        return size;
    }

    private void setViewPosition(
            final WindowManager.LayoutParams params,
            final WindowManager.LayoutParams dismissZoneParams) {
        // Posting defers the positioning until after layout, so getWidth returns the measured
        // width.
        layoutView.post(new Runnable() {
            @Override public void run() {
                final Point size = getWindowSize();
                if (posX != null && posY != null) {
                    params.x = posX;
                    params.y = posY;
                } else {
                    // The default places the indicator against the right edge at mid height: 1080
                    // / 2 - 200 / 2 = 440 for a 200 px view.
                    params.x = size.x / 2 - layoutView.getWidth() / 2;
                    params.y = 0;
                }
                windowManager.updateViewLayout(layoutView, params);
                // The zone is an eighth of the screen height, for example 250 px on a 2000 px
                // screen.
                dismissZoneParams.height = size.y / 8;
                windowManager.updateViewLayout(dismissZoneLayoutView, dismissZoneParams);
            }
        });
    }

    public void hide() {
        // Without overlay permission show added nothing, so there is nothing to remove.
        if (!canDrawOverlays()) return;
        if (windowManager != null && isViewAttached) {
            windowManager.removeView(layoutView);
            windowManager.removeView(dismissZoneLayoutView);
            isViewAttached = false;
        }
    }

    public void show () {
        if (!canDrawOverlays()) return;
        final WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT,
                LAYOUT_PARAMS_TYPE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                PixelFormat.TRANSLUCENT);
        // A drop on the dismiss zone may have left the view GONE, so it is made visible before
        // being added.
        layoutView.setVisibility(View.VISIBLE);
        windowManager.addView(layoutView, params);

        final WindowManager.LayoutParams dismissZoneParams = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT,
                LAYOUT_PARAMS_TYPE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                PixelFormat.TRANSLUCENT);
        // Bottom gravity pins the full-width zone to the screen's lower edge.
        dismissZoneParams.gravity = Gravity.BOTTOM;
        windowManager.addView(dismissZoneLayoutView, dismissZoneParams);

        setViewPosition(params, dismissZoneParams);
        // Each show attaches a new listener bound to this call's params, replacing any earlier
        // one.
        addDragListener(params);
        isViewAttached = true;
    }

    /**
     * A drawableId of 0 removes the left drawable.
     */
    public void update(final CharSequence text, final int drawableId) {
        textView.setText(text);
        textView.setCompoundDrawablesWithIntrinsicBounds(drawableId, 0, 0, 0);
        textView.invalidate();
    }
}
