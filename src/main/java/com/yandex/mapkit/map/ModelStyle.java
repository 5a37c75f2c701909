/*
 * Serializable style holding one float size, set through the constructor or the chainable setSize.
 */
package com.yandex.mapkit.map;

import com.yandex.runtime.bindings.Archive;
import com.yandex.runtime.bindings.Serializable;

public final class ModelStyle implements Serializable {

    public ModelStyle(float size) {
        this.size = size;
    }

    public float getSize() {
        return size;
    }

    @Override
    public void serialize(Archive archive) {
        // The value returned by archive.add is stored back into size, so the field takes whatever
        // the archive yields.
        size = archive.add(size);
    }

    /**
     * No-argument constructor leaves size at the float default of 0.
     */
    public ModelStyle() {
    }

    public ModelStyle setSize(float size) {
        this.size = size;
        return this;
    }

    private float size;
}
