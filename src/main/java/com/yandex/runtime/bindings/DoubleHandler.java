/*
 * Adapts Archive's Double overload to ArchivingHandler, with isOptional fixed at construction and
 * false by default.
 */
package com.yandex.runtime.bindings;

public class DoubleHandler implements ArchivingHandler<Double> {
    public DoubleHandler() {
        this(false);
    }

    public DoubleHandler(boolean isOptional) {
        this.isOptional = isOptional;
    }

    public Double add(Double value, Archive archive) {
        return archive.add(value, this.isOptional);
    }

    private final boolean isOptional;
}
