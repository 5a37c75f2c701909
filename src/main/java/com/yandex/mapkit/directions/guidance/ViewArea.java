/*
 * Holds a fixed pair of doubles, lengthwise and transverse, that can be written to or read back
 * from an Archive.
 */
package com.yandex.mapkit.directions.guidance;

import com.yandex.runtime.bindings.Archive;
import com.yandex.runtime.bindings.Serializable;

public class ViewArea implements Serializable {

    private double lengthwise;

    public double getLengthwise() {
        return lengthwise;
    }

    private double transverse;

    public double getTransverse() {
        return transverse;
    }

    public ViewArea(
            double lengthwise,
            double transverse)
    {
        this.lengthwise = lengthwise;
        this.transverse = transverse;
    }

    public ViewArea() {
    }

    /**
     * One method serves both directions: each field goes to archive.add and is set from the
     * result, so the lengthwise-then-transverse order must match between writing and reading.
     */
    public void serialize(Archive archive) {
        lengthwise = (double)archive.add((double)lengthwise);
        transverse = (double)archive.add((double)transverse);
    }
}
