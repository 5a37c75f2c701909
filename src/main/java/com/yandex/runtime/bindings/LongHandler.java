/*
 * Adapts Archive's Long overload to ArchivingHandler, with isOptional fixed at construction and
 * false by default.
 */
package com.yandex.runtime.bindings;

public class LongHandler implements ArchivingHandler<Long> {
    public LongHandler() {
        this(false);
    }

    public LongHandler(boolean isOptional) {
        this.isOptional = isOptional;
    }

    public Long add(Long value, Archive archive) {
        return archive.add(value, this.isOptional);
    }

    private final boolean isOptional;
}
