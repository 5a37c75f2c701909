/*
 * Reads a binary archive written in native byte order, returning values through the same
 * overloaded add calls that serializable types use to write. Optional values start with a presence
 * byte (nonzero means present, 0 means null) that non-optional values lack, and byte arrays,
 * strings, lists and maps start with an int count. Nested objects and collection elements are read
 * by calling back into this reader through handlers or the object's own serialize, so the fields
 * must be read in the same order as they were written.
 */
package com.yandex.runtime.bindings.internal;

import android.graphics.PointF;

import com.yandex.runtime.bindings.Archive;
import com.yandex.runtime.bindings.ArchivingHandler;
import com.yandex.runtime.bindings.Serializable;

import java.lang.reflect.Constructor;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Reads, from the buffer's position on, what ArchiveWriter wrote: the same layout in native byte
 * order. Every add ignores its input and returns the value read.
 */
public final class ArchiveReader implements Archive {
    private final ByteBuffer data;

    public ArchiveReader(ByteBuffer data) {
        // order() changes the caller's buffer as well and returns that same buffer, so both share
        // one position.
        this.data = data.order(ByteOrder.nativeOrder());
    }

    public boolean isReader() {
        return true;
    }

    public boolean add(boolean value) {
        // One byte; any nonzero value reads as true.
        return data.get() != 0;
    }

    public byte add(byte value) {
        return data.get();
    }

    public int add(int value) {
        return data.getInt();
    }

    public long add(long value) {
        return data.getLong();
    }

    public float add(float value) {
        return data.getFloat();
    }

    public double add(double value) {
        return data.getDouble();
    }

    public Boolean add(Boolean value, boolean isOptional) {
        // An optional Integer written as byte 1 plus four int bytes gives the value, while a lone
        // byte 0 gives null and uses up one byte.
        return isPresent(isOptional) ? add(false) : null;
    }

    public Byte add(Byte value, boolean isOptional) {
        return isPresent(isOptional) ? add((byte) 0) : null;
    }

    public Integer add(Integer value, boolean isOptional) {
        return isPresent(isOptional) ? add(0) : null;
    }

    public Long add(Long value, boolean isOptional) {
        return isPresent(isOptional) ? add(0L) : null;
    }

    public Float add(Float value, boolean isOptional) {
        return isPresent(isOptional) ? add(0f) : null;
    }

    public Double add(Double value, boolean isOptional) {
        return isPresent(isOptional) ? add(0d) : null;
    }

    /**
     * The writer gives raw bytes no length, so they run to the end of the data.
     */
    public ByteBuffer add(ByteBuffer value) {
        ByteBuffer rest = data.slice();
        // Moving to the limit leaves nothing for later reads, which would throw
        // BufferUnderflowException.
        data.position(data.limit());
        return rest;
    }

    public byte[] add(byte[] value, boolean isOptional) {
        if (!isPresent(isOptional)) {
            return null;
        }
        // A negative length throws NegativeArraySizeException, and one longer than the remaining
        // data makes get throw BufferUnderflowException.
        byte[] bytes = new byte[data.getInt()];
        data.get(bytes);
        return bytes;
    }

    public String add(String value, boolean isOptional) {
        byte[] bytes = add((byte[]) null, isOptional);
        return bytes == null ? null : new String(bytes, StandardCharsets.UTF_8);
    }

    public <T extends Enum<T>> T add(T value, boolean isOptional, Class<T> enumClass) {
        // The int is the constant's ordinal in declaration order; one out of range throws
        // ArrayIndexOutOfBoundsException.
        return isPresent(isOptional) ? enumClass.getEnumConstants()[data.getInt()] : null;
    }

    public <T> List<T> add(List<T> value, boolean isOptional, ArchivingHandler<T> handler) {
        if (!isPresent(isOptional)) {
            return null;
        }
        int count = data.getInt();
        List<T> list = new ArrayList<T>(count);
        for (int i = 0; i < count; ++i) {
            // Elements are read by the handler, which is given null because a reader needs no
            // input value.
            list.add(handler.add(null, this));
        }
        return list;
    }

    public <Key, Value> Map<Key, Value> add(
        Map<Key, Value> value,
        boolean isOptional,
        ArchivingHandler<Key> keyHandler,
        ArchivingHandler<Value> valueHandler)
    {
        if (!isPresent(isOptional)) {
            return null;
        }
        int count = data.getInt();
        // LinkedHashMap keeps the written order; a repeated key keeps only its last value.
        Map<Key, Value> map = new LinkedHashMap<Key, Value>();
        for (int i = 0; i < count; ++i) {
            Key key = keyHandler.add(null, this);
            map.put(key, valueHandler.add(null, this));
        }
        return map;
    }

    /**
     * The object is made by its no-argument constructor, then its serialize reads its fields.
     */
    public <T extends Serializable> T add(T value, boolean isOptional, Class<T> serializableClass) {
        if (!isPresent(isOptional)) {
            return null;
        }
        T object;
        try {
            Constructor<T> constructor = serializableClass.getDeclaredConstructor();
            // setAccessible lets a private no-argument constructor be used too.
            constructor.setAccessible(true);
            object = constructor.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(serializableClass + " needs a no-argument constructor", e);
        }
        object.serialize(this);
        return object;
    }

    public <T> T add(T value, ArchivingHandler<T> handler) {
        return handler.add(value, this);
    }

    public PointF add(PointF value, boolean isOptional) {
        if (!isPresent(isOptional)) {
            return null;
        }
        // x is read into a local first so the two floats are taken in written order.
        float x = data.getFloat();
        return new PointF(x, data.getFloat());
    }

    private boolean isPresent(boolean isOptional) {
        // Non-optional values read no flag, so the flag byte is consumed only when isOptional is
        // true.
        return !isOptional || add(false);
    }
}
