/*
 * Adapts Archive's PointF overload to ArchivingHandler, with isOptional false by default;
 * ArchiveWriter stores the point as x then y.
 */
package com.yandex.runtime.bindings;

import android.graphics.PointF;

public class PointHandler implements ArchivingHandler<PointF> {

    public PointHandler() {
        this(false);
    }

    public PointHandler(boolean isOptional) {
        this.isOptional = isOptional;
    }

    public PointF add(PointF value, Archive archive) {
        return archive.add(value, this.isOptional);
    }

    private final boolean isOptional;

}
