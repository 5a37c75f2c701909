/*
 * Declares a two-way archive contract with one add overload per supported type. Each add takes a
 * value and returns one of the same type, so a single call sequence can drive either direction,
 * and isReader tells the two apart. Boxed and reference overloads take isOptional, which in
 * ArchiveWriter puts a presence flag before the value. Lists, maps and arbitrary objects hand
 * per-element work to ArchivingHandler instances.
 */
package com.yandex.runtime.bindings;

import android.graphics.PointF;

import java.nio.ByteBuffer;
import java.util.List;
import java.util.Map;

public interface Archive {
    public boolean isReader();

    public boolean add(boolean value);
    public byte add(byte value);
    public int add(int value);
    public long add(long value);
    public float add(float value);
    public double add(double value);

    public Boolean add(Boolean value, boolean isOptional);
    public Byte add(Byte value, boolean isOptional);
    public Integer add(Integer value, boolean isOptional);
    public Long add(Long value, boolean isOptional);
    public Float add(Float value, boolean isOptional);
    public Double add(Double value, boolean isOptional);
    public ByteBuffer add(ByteBuffer value);

    public byte[] add(byte[] value, boolean isOptional);
    public String add(String value, boolean isOptional);
    public <T extends Enum<T>> T add(T value, boolean isOptional, Class<T> enumClass);
    public <T> List<T> add(List<T> value, boolean isOptional, ArchivingHandler<T> handler);
    public <Key, Value> Map<Key, Value> add(
        Map<Key, Value> value,
        boolean isOptional,
        ArchivingHandler<Key> keyHandler,
        ArchivingHandler<Value> valueHandler);

    public <T extends Serializable> T add(T value, boolean isOptional, Class<T> serializableClass);

    /**
     * Hands the value to the handler, which then calls back into this same archive.
     */
    public <T> T add(T value, ArchivingHandler<T> handler);

    public PointF add(PointF value, boolean isOptional);
}
