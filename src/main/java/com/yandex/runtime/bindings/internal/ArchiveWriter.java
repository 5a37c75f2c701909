/*
 * Serializes values into a growable direct ByteBuffer in native byte order, acting as the writing
 * side of Archive. Each add appends bytes at the buffer's current position and returns its input.
 * Optional values get a one-byte presence flag first, and byte arrays, UTF-8 strings, lists and
 * maps get an int count first. Nested objects and elements are written through handlers or their
 * own serialize method, which call back into this same writer. Every put is preceded by
 * ensureSize, which reallocates and copies when the buffer would overflow.
 */
package com.yandex.runtime.bindings.internal;

import android.graphics.PointF;

import com.yandex.runtime.bindings.Archive;
import com.yandex.runtime.bindings.ArchivingHandler;
import com.yandex.runtime.bindings.Serializable;

import java.io.UnsupportedEncodingException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.List;
import java.util.Map;

public final class ArchiveWriter implements Archive {
    /**
     * Replaced by a larger copy in ensureSize, so a buffer obtained from data() before further
     * writes can go stale.
     */
    private ByteBuffer data;

    public ArchiveWriter() {
        data = allocate(DEFAULT_SIZE);
    }

    /**
     * Returns the live buffer, not a copy, still positioned for writing.
     */
    public ByteBuffer data() {
        return data;
    }

    public boolean isReader() {
        return false;
    }

    public boolean add(boolean value) {
        // A boolean takes one byte: 1 for true, 0 for false.
        add(value ? (byte)1 : (byte)0);
        return value;
    }

    public byte add(byte value) {
        ensureSize(1);
        data.put(value);
        return value;
    }

    public int add(int value) {
        // Multi-byte puts use the native order set in allocate, so the byte layout follows the
        // platform's endianness.
        ensureSize(4);
        data.putInt(value);
        return value;
    }

    public long add(long value) {
        ensureSize(8);
        data.putLong(value);
        return value;
    }

    public float add(float value) {
        ensureSize(4);
        data.putFloat(value);
        return value;
    }

    public double add(double value) {
        ensureSize(8);
        data.putDouble(value);
        return value;
    }

    public Boolean add(Boolean value, boolean isOptional) {
        // With isOptional set, null writes only a 0 flag byte and returns null; without it, a null
        // reaches booleanValue and throws NullPointerException.
        if (!writeOptionalFlag(isOptional, value)) {
            return null;
        }
        return add(value.booleanValue());
    }

    public Byte add(Byte value, boolean isOptional) {
        if (!writeOptionalFlag(isOptional, value)) {
            return null;
        }
        return add(value.byteValue());
    }

    public Integer add(Integer value, boolean isOptional) {
        if (!writeOptionalFlag(isOptional, value)) {
            return null;
        }
        return add(value.intValue());
    }

    public Long add(Long value, boolean isOptional) {
        if (!writeOptionalFlag(isOptional, value)) {
            return null;
        }
        return add(value.longValue());
    }

    public Float add(Float value, boolean isOptional) {
        if (!writeOptionalFlag(isOptional, value)) {
            return null;
        }
        return add(value.floatValue());
    }

    public Double add(Double value, boolean isOptional) {
        if (!writeOptionalFlag(isOptional, value)) {
            return null;
        }
        return add(value.doubleValue());
    }

    public ByteBuffer add(ByteBuffer value) {
        // Reserves the source's full capacity, which covers its remaining bytes; no flag or length
        // is written, put advances the source to its limit, and the writer's own buffer is
        // returned.
        ensureSize(value.capacity());
        data.put(value);
        return data;
    }

    public byte[] add(byte[] value, boolean isOptional) {
        if (!writeOptionalFlag(isOptional, value)) {
            return null;
        }
        // Length prefix comes first: a 3-byte array writes int 3 and then the bytes, 7 bytes in
        // all, or 8 when optional.
        add(value.length);
        ensureSize(value.length);
        data.put(value);
        return value;
    }

    public String add(String value, boolean isOptional) {
        if (!writeOptionalFlag(isOptional, value)) {
            return null;
        }
        byte[] bytes = null;
        try {
            // UTF-8 is a charset every JVM must support, so the catch exists only for the checked
            // exception.
            bytes = value.getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException(e);
        }
        // The prefix counts bytes, not chars: "hé" writes int 3, then 3 bytes.
        add(bytes.length);
        ensureSize(bytes.length);
        data.put(bytes);
        return value;
    }

    public <T extends Enum<T>> T add(T value, boolean isOptional, Class<T> enumClass) {
        if (!writeOptionalFlag(isOptional, value)) {
            return null;
        }
        // Only the ordinal is stored, as an int, so reordering enum constants changes the
        // encoding.
        add(value.ordinal());
        return value;
    }

    public <T> List<T> add(List<T> value, boolean isOptional, ArchivingHandler<T> handler) {
        if (!writeOptionalFlag(isOptional, value)) {
            return null;
        }
        // Writes the count first, then each element through the handler; nulls among the elements
        // need an optional handler.
        add(value.size());
        for (T item : value) {
            handler.add(item, this);
        }
        return value;
    }

    public <Key, Value> Map<Key, Value> add(
        Map<Key, Value> value,
        boolean isOptional,
        ArchivingHandler<Key> keyHandler,
        ArchivingHandler<Value> valueHandler)
    {
        if (!writeOptionalFlag(isOptional, value)) {
            return null;
        }
        add(value.size());
        // Entries follow the map's iteration order, each written as key and then value.
        for (Map.Entry<Key, Value> kvPair : value.entrySet()) {
            keyHandler.add(kvPair.getKey(), this);
            valueHandler.add(kvPair.getValue(), this);
        }
        return value;
    }

    public <T extends Serializable> T add(T value, boolean isOptional, Class<T> serializableClass) {
        if (!writeOptionalFlag(isOptional, value)) {
            return null;
        }
        // No type tag or length is written; the object's own serialize method decides the layout.
        value.serialize(this);
        return value;
    }

    public <T> T add(T value, ArchivingHandler<T> handler) {
        return handler.add(value, this);
    }

    public PointF add(PointF value, boolean isOptional) {
        if (!writeOptionalFlag(isOptional, value)) {
            return null;
        }
        // Writes two floats of four bytes each.
        add(value.x);
        add(value.y);
        return value;
    }

    // For optional values writes a presence flag; returns whether the value itself should be written.
    private <T> boolean writeOptionalFlag(boolean isOptional, T value) {
        if (isOptional) {
            // A non-null value writes 1 and returns true; null writes 0 and returns false, so the
            // caller writes nothing more.
            return add(value == null ? false : true);
        }
        return true;
    }

    /**
     * Guarantees room for size more bytes past the current position.
     */
    private void ensureSize(int size) {
        int position = data.position();
        int capacity = data.capacity();
        int expectedCapacity = position + size;

        if (expectedCapacity <= capacity) {
            return;
        }

        // Grows by at least 1.6x: capacity 16384 at position 16380 needing 8 bytes becomes
        // max(26214, 16388) = 26214, and a larger request is met exactly.
        int newCapacity = Math.max((int)(capacity * GROWTH_FACTOR), expectedCapacity);
        ByteBuffer newData = allocate(newCapacity);
        ((Buffer) data).position(0);
        newData.put(data);
        ((Buffer) newData).position(position);
        data = newData;
    }

    private static ByteBuffer allocate(int capacity) {
        // All multi-byte writes inherit this native byte order.
        return ByteBuffer.allocateDirect(capacity).order(ByteOrder.nativeOrder());
    }

    /**
     * 16 KB are allocated up front, even for tiny payloads.
     */
    private static final int DEFAULT_SIZE = 16 * 1024;
    private static final double GROWTH_FACTOR = 1.6;
}
