// Stand-in for MapKit's map view: a plain view holding a Map that keeps its state in memory; it draws no map.
package com.yandex.mapkit.mapview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.yandex.mapkit.map.Map;

public class MapView extends FrameLayout {
    private final Map map = new Map();

    public MapView(Context context) {
        super(context);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Map getMap() {
        return map;
    }

    // No renderer to start or stop, and no gestures to turn off: the stand-in draws nothing.
    public void onStart() {
    }

    public void onStop() {
    }

    public void setNoninteractive(boolean noninteractive) {
    }
}
