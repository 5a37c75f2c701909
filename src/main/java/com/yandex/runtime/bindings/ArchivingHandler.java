/*
 * Moves one value of type T through the given archive and returns it.
 */
package com.yandex.runtime.bindings;

public interface ArchivingHandler<T> {
    public T add(T value, Archive archive);
}
