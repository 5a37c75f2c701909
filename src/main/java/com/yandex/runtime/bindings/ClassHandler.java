/*
 * Adapts Archive's Serializable overload to ArchivingHandler, fixing isOptional (false by default)
 * and the item class, so list or map elements of that class can be archived.
 */
package com.yandex.runtime.bindings;

public class ClassHandler<T extends Serializable> implements ArchivingHandler<T> {
    public ClassHandler(Class<T> itemClass) {
        this(false, itemClass);
    }

    public ClassHandler(boolean isOptional, Class<T> itemClass) {
        this.isOptional = isOptional;
        this.itemClass = itemClass;
    }

    public T add(T value, Archive archive) {
        return archive.add(value, this.isOptional, this.itemClass);
    }

    private final boolean isOptional;
    private Class<T> itemClass;
}
