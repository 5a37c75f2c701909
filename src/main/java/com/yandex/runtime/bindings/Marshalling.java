/*
 * Provides static entry points that run one top-level value, list or map through an archive. The
 * serialize methods create a fresh ArchiveWriter, add the item and return its buffer. The
 * deserialize methods wrap the given buffer in an ArchiveReader and return the result of the
 * matching add call. Top-level lists and maps are passed as required, so no presence flag precedes
 * them, and each serialize and deserialize pair must use the same handlers.
 */
package com.yandex.runtime.bindings;

import com.yandex.runtime.bindings.internal.ArchiveReader;
import com.yandex.runtime.bindings.internal.ArchiveWriter;

import java.nio.ByteBuffer;
import java.util.List;
import java.util.Map;

public class Marshalling {
    public static <T> ByteBuffer serialize(T item, ArchivingHandler<T> handler) {
        ArchiveWriter writer = new ArchiveWriter();
        writer.add(item, handler);

        // The returned buffer is not flipped: its position sits just past the last written byte
        // and its capacity is at least 16384.
        return writer.data();
    }

    public static <K, V> ByteBuffer serializeMap(Map<K, V> map, ArchivingHandler<K> keyHandler, ArchivingHandler<V> valueHandler) {
        ArchiveWriter writer = new ArchiveWriter();
        writer.add(map, false, keyHandler, valueHandler);

        return writer.data();
    }

    public static <T> ByteBuffer serializeArray(List<T> list, ArchivingHandler<T> handler) {
        ArchiveWriter writer = new ArchiveWriter();
        writer.add(list, false, handler);

        return writer.data();
    }

    public static <T> T deserialize(ByteBuffer buffer, ArchivingHandler<T> handler) {
        ArchiveReader reader = new ArchiveReader(buffer);
        // Passes null because there is no input value; the result is whatever the reader's add
        // returns.
        return reader.add(null, handler);
    }

    public static <T> List<T> deserializeArray(ByteBuffer buffer, ArchivingHandler<T> handler) {
        ArchiveReader reader = new ArchiveReader(buffer);
        return reader.add(null, false, handler);
    }

    public static <K, V> Map<K, V> deserializeMap(ByteBuffer buffer, ArchivingHandler<K> keyHandler, ArchivingHandler<V> valueHandler) {
        ArchiveReader reader = new ArchiveReader(buffer);
        return reader.add(null, false, keyHandler, valueHandler);
    }
}
