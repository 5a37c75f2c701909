/*
 * Sets a scale function given as a list of PointF values, with a validity check.
 */
package com.yandex.mapkit.map;

import android.graphics.PointF;

import java.util.List;

public interface PlacemarksStyler {
    void setScaleFunction(List<PointF> scaleFunction);
    boolean isValid();
}
