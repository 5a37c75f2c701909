/*
 * Serializable rectangle given by two required PointF corners, min and max.
 */
package com.yandex.mapkit.map;

import android.graphics.PointF;

import com.yandex.runtime.bindings.Archive;
import com.yandex.runtime.bindings.Serializable;

public class Rect implements Serializable {
    /**
     * Throws IllegalArgumentException if min or max is null, checking min first, so an object
     * built here always holds both corners.
     */
    public Rect(PointF min, PointF max) {
        if (min == null) {
            throw new java.lang.IllegalArgumentException("Required field \"min\" cannot be null");
        }

        if (max == null) {
            throw new java.lang.IllegalArgumentException("Required field \"max\" cannot be null");
        }

        this.min = min;
        this.max = max;
    }

    public PointF getMax() {
        return max;
    }

    public PointF getMin() {
        return min;
    }

    @Override
    public void serialize(Archive archive) {
        // Each corner goes through the archive with false as the second argument, and the returned
        // value replaces the field.
        min = archive.add(min, false);
        max = archive.add(max, false);
    }

    /**
     * No-argument constructor skips the null checks and leaves min and max null until they are
     * set, for example by serialize.
     */
    public Rect() {
    }

    private PointF min;
    private PointF max;
}
