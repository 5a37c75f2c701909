/*
 * Adapts Archive's String overload to ArchivingHandler, with isOptional fixed at construction and
 * false by default.
 */
package com.yandex.runtime.bindings;

public class StringHandler implements ArchivingHandler<String> {
    public StringHandler() {
        this(false);
    }

    public StringHandler(boolean isOptional) {
        this.isOptional = isOptional;
    }

    public String add(String value, Archive archive) {
        return archive.add(value, this.isOptional);
    }

    private final boolean isOptional;
}
