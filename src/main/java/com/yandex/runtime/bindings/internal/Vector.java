/*
 * Wraps a native sequence as a lazily filled list. The size is read once at construction, and each
 * element is fetched from native code on first access and kept in a local ArrayList.
 */
package com.yandex.runtime.bindings.internal;

import com.yandex.runtime.NativeObject;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.RandomAccess;

class Vector<E> extends AbstractList<E> implements RandomAccess {
    public Vector(NativeObject nativeObject) {
        this.nativeObject = nativeObject;
        this.listSize = sizeNative();
    }

    @Override
    public synchronized E get(int index) {
        // Built on first get and padded with listSize nulls so set(index) works; get is
        // synchronized, so setup and caching run one thread at a time.
        if (this.list == null) {
            this.list = new ArrayList<E>(this.listSize);
            for (int i = 0; i != this.listSize; ++i) {
                this.list.add(null);
            }
        }
        E result = this.list.get(index);
        // A null from native code looks unfetched, so that index asks native code again on every
        // call.
        if (result != null) {
            return result;
        }
        result = getNative(index);
        this.list.set(index, result);
        return result;
    }

    @Override
    public int size() {
        // Returns the size captured at construction, never queried again.
        return this.listSize;
    }

    public native E getNative(int index);
    public native int sizeNative();

    private NativeObject nativeObject;
    private ArrayList<E> list;
    private int listSize;
}
