/*
 * Adapts Archive's Boolean overload to ArchivingHandler, with isOptional fixed at construction and
 * false by default.
 */
package com.yandex.runtime.bindings;

public class BooleanHandler implements ArchivingHandler<Boolean> {
    public BooleanHandler() {
        this(false);
    }

    public BooleanHandler(boolean isOptional) {
        this.isOptional = isOptional;
    }

    public Boolean add(Boolean value, Archive archive) {
        return archive.add(value, this.isOptional);
    }

    private final boolean isOptional;
}
