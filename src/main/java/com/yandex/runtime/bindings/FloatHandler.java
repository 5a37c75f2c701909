/*
 * Adapts Archive's Float overload to ArchivingHandler, with isOptional fixed at construction and
 * false by default.
 */
package com.yandex.runtime.bindings;

public class FloatHandler implements ArchivingHandler<Float> {
    public FloatHandler() {
        this(false);
    }

    public FloatHandler(boolean isOptional) {
        this.isOptional = isOptional;
    }

    public Float add(Float value, Archive archive) {
        return archive.add(value, this.isOptional);
    }

    private final boolean isOptional;
}
