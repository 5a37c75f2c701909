/*
 * Adapts Archive's enum overload to ArchivingHandler, fixing isOptional (false by default) and the
 * enum class; ArchiveWriter ignores the class and stores only the ordinal.
 */
package com.yandex.runtime.bindings;

public class EnumHandler<T extends Enum<T>> implements ArchivingHandler<T> {
    public EnumHandler(Class<T> enumClass) {
        this(false, enumClass);
    }

    public EnumHandler(boolean isOptional, Class<T> enumClass) {
        this.isOptional = isOptional;
        this.enumClass = enumClass;
    }

    public T add(T value, Archive archive) {
        return archive.add(value, this.isOptional, this.enumClass);
    }

    private final boolean isOptional;
    private Class<T> enumClass;
}
