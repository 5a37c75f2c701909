/*
 * Serves as a read-through cache over a string-keyed map held in native code. Lookups check a
 * ConcurrentHashMap first and fall back to getNative or containsKeyNative, caching non-null
 * results. size and entrySet go straight to native code and bypass the cache.
 */
package com.yandex.runtime.bindings.internal;

import com.yandex.runtime.NativeObject;

import java.util.AbstractMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

class StringDictionary<E> extends AbstractMap<String, E> {
    public StringDictionary(NativeObject nativeObject) {
        this.nativeObject = nativeObject;
        this.map = new ConcurrentHashMap<String, E>();
    }

    @Override
    public boolean containsKey(Object key) {
        // The cache knows only keys already fetched; anything else is asked of native code.
        return this.map.containsKey(key) || containsKeyNative(key);
    }

    @Override
    public E get(Object key) {
        E result = this.map.get(key);
        if (result != null) {
            return result;
        }

        result = getNative(key);
        // A null is never cached, so a missing key queries native code on every call.
        if (result == null) {
            return null;
        }

        // putIfAbsent settles concurrent misses on one instance: the later thread drops its
        // fetched value and returns the cached one.
        E prev = this.map.putIfAbsent((String)key, result);
        if (prev != null) {
            return prev;
        }

        return result;
    }

    @Override
    public native int size();

    @Override
    public native Set<Map.Entry<String, E>> entrySet();

    public native boolean containsKeyNative(Object key);
    public native E getNative(Object key);

    private NativeObject nativeObject;
    private ConcurrentHashMap<String, E> map;
}
