/*
 * Round-trips values through Marshalling. It covers a Sample with one field of each kind the
 * archive handles plus a nested Sample, top-level enum lists, long-to-boolean maps, and a list of
 * 5000 strings. Each test serializes into a ByteBuffer, flips it from writing to reading,
 * deserializes with a matching handler, and compares field by field or with equals. The same
 * Sample.serialize drives both directions, so writing and reading see the fields in one order.
 */
package com.yandex.runtime.bindings;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.graphics.PointF;

import com.yandex.runtime.i18n.SystemOfMeasurement;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MarshallingTest {
    /** A value with a field of every kind the archive knows. */
    static class Sample implements Serializable {
        boolean flag;
        byte small;
        int number;
        long big;
        float ratio;
        double precise;
        Integer optionalPresent;
        Long optionalAbsent;
        String text;
        String optionalText;
        byte[] bytes;
        SystemOfMeasurement som;
        List<String> list;
        Map<String, Double> map;
        PointF point;
        /**
         * A nested Sample. Null ends the chain, as with the inner sample in the round-trip test.
         */
        Sample child;

        @Override
        public void serialize(Archive archive) {
            flag = archive.add(flag);
            small = archive.add(small);
            number = archive.add(number);
            big = archive.add(big);
            ratio = archive.add(ratio);
            precise = archive.add(precise);
            optionalPresent = archive.add(optionalPresent, true);
            optionalAbsent = archive.add(optionalAbsent, true);
            text = archive.add(text, false);
            optionalText = archive.add(optionalText, true);
            bytes = archive.add(bytes, false);
            som = archive.add(som, true, SystemOfMeasurement.class);
            list = archive.add(list, false, new StringHandler());
            map = archive.add(map, true, new StringHandler(), new DoubleHandler());
            point = archive.add(point, true);
            child = archive.add(child, true, Sample.class);
        }
    }

    /**
     * Fills every field except optionalAbsent, optionalText and child. It uses edge values such as
     * Long.MAX_VALUE - 3, a negative byte and Cyrillic list text.
     */
    private static Sample sample(String text) {
        Sample s = new Sample();
        s.flag = true;
        s.small = -7;
        s.number = 123456;
        s.big = Long.MAX_VALUE - 3;
        s.ratio = 1.5f;
        s.precise = Math.PI;
        s.optionalPresent = 42;
        s.text = text;
        s.bytes = new byte[] {1, 2, 3};
        s.som = SystemOfMeasurement.IMPERIAL;
        s.list = new ArrayList<>(Arrays.asList("a", "бв"));
        s.map = new LinkedHashMap<>();
        s.map.put("x", 2.5);
        s.map.put("y", -1.0);
        s.point = new PointF(3f, 4f);
        return s;
    }

    /**
     * Compares every field except child. Floats and doubles, with a zero delta, must match
     * exactly, and optionalAbsent must come back null.
     */
    private static void assertSame(Sample expected, Sample actual) {
        assertEquals(expected.flag, actual.flag);
        assertEquals(expected.small, actual.small);
        assertEquals(expected.number, actual.number);
        assertEquals(expected.big, actual.big);
        assertEquals(expected.ratio, actual.ratio, 0f);
        assertEquals(expected.precise, actual.precise, 0d);
        assertEquals(expected.optionalPresent, actual.optionalPresent);
        assertNull(actual.optionalAbsent);
        assertEquals(expected.text, actual.text);
        assertEquals(expected.optionalText, actual.optionalText);
        assertArrayEquals(expected.bytes, actual.bytes);
        assertEquals(expected.som, actual.som);
        assertEquals(expected.list, actual.list);
        assertEquals(expected.map, actual.map);
        assertEquals(expected.point, actual.point);
    }

    @Test
    public void nestedSerializableRoundTrips() {
        Sample outer = sample("é outer");
        outer.child = sample("inner");
        outer.child.optionalText = "present";

        ByteBuffer buffer = Marshalling.serialize(outer, new ClassHandler<>(Sample.class));
        // serialize leaves the position at the end of the written data. flip sets the limit there
        // and rewinds, so deserialize reads from the start.
        buffer.flip();
        Sample read = Marshalling.deserialize(buffer, new ClassHandler<>(Sample.class));

        assertSame(outer, read);
        assertSame(outer.child, read.child);
        assertNull(read.child.child);
        // Nothing is left over: the reader used exactly the bytes that were written.
        assertEquals(0, buffer.remaining());
    }

    @Test
    public void topLevelListsAndMapsRoundTrip() {
        // A list with a null element, read and written with the same EnumHandler flag.
        List<SystemOfMeasurement> list = Arrays.asList(SystemOfMeasurement.METRIC, null);
        ByteBuffer buffer = Marshalling.serializeArray(list, new EnumHandler<>(true, SystemOfMeasurement.class));
        buffer.flip();
        assertEquals(list, Marshalling.deserializeArray(buffer, new EnumHandler<>(true, SystemOfMeasurement.class)));

        // A LinkedHashMap keeps insertion order, and one of the keys is negative.
        Map<Long, Boolean> map = new LinkedHashMap<>();
        map.put(1L, true);
        map.put(-2L, false);
        buffer = Marshalling.serializeMap(map, new LongHandler(), new BooleanHandler());
        buffer.flip();
        assertEquals(map, Marshalling.deserializeMap(buffer, new LongHandler(), new BooleanHandler()));
    }

    @Test
    public void growsPastTheFirstBuffer() {
        List<String> list = new ArrayList<>();
        // Five thousand strings from "item 0" to "item 4999", which must come back in the same
        // order.
        for (int i = 0; i < 5000; ++i) {
            list.add("item " + i);
        }
        ByteBuffer buffer = Marshalling.serializeArray(list, new StringHandler());
        buffer.flip();
        assertEquals(list, Marshalling.deserializeArray(buffer, new StringHandler()));
    }
}
