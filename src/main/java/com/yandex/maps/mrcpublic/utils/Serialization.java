/*
 * Turns runtime-serializable values into a plain byte array and back, using a class handler built
 * from the value's class.
 */
package com.yandex.maps.mrcpublic.utils;

import com.yandex.runtime.bindings.ClassHandler;
import com.yandex.runtime.bindings.Marshalling;
import com.yandex.runtime.bindings.Serializable;

import java.nio.ByteBuffer;

/**
 * Runtime-serializable values as bytes, for example to keep them in a saved instance state.
 */
public class Serialization {
    public static <T extends Serializable> byte[] serialize(T value, Class<T> valueClass) {
        ByteBuffer buffer = Marshalling.serialize(value, new ClassHandler<>(valueClass));
        // flip makes the range from 0 to the current position readable, so remaining() below is
        // the number of written bytes.
        buffer.flip();
        byte[] bytes = new byte[buffer.remaining()];
        buffer.get(bytes);
        return bytes;
    }

    public static <T extends Serializable> T deserialize(byte[] bytes, Class<T> valueClass) {
        // wrap reads the given array in place, without copying it.
        return Marshalling.deserialize(ByteBuffer.wrap(bytes), new ClassHandler<>(valueClass));
    }
}
