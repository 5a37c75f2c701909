/*
 * Adapts Archive's Integer overload to ArchivingHandler, with isOptional fixed at construction and
 * false by default.
 */
package com.yandex.runtime.bindings;

public class IntegerHandler implements ArchivingHandler<Integer> {
    public IntegerHandler() {
        this(false);
    }

    public IntegerHandler(boolean isOptional) {
        this.isOptional = isOptional;
    }

    public Integer add(Integer value, Archive archive) {
        return archive.add(value, this.isOptional);
    }

    private final boolean isOptional;
}
