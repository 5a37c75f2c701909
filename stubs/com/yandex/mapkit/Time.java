// Stand-in for MapKit's time value: seconds since the epoch, the zone offset and its text.
package com.yandex.mapkit;

import com.yandex.runtime.bindings.Archive;
import com.yandex.runtime.bindings.Serializable;

public class Time implements Serializable {
    private long value;
    private int tzOffset;
    private String text;

    public Time(long value, int tzOffset, String text) {
        this.value = value;
        this.tzOffset = tzOffset;
        this.text = text;
    }

    public Time() {
    }

    public long getValue() {
        return value;
    }

    public int getTzOffset() {
        return tzOffset;
    }

    public String getText() {
        return text;
    }

    @Override
    public void serialize(Archive archive) {
        value = archive.add(value);
        tzOffset = archive.add(tzOffset);
        text = archive.add(text, false);
    }
}
