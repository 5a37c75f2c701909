/*
 * Holds a required begin Time and an end Time that may be null, and reads and writes both through
 * an Archive.
 */
package com.yandex.mapkit.road_events;

import com.yandex.mapkit.Time;
import com.yandex.runtime.bindings.Archive;
import com.yandex.runtime.bindings.Serializable;

public class TimePeriod implements Serializable {
    private Time begin;
    private Time end;

    /**
     * Only begin is checked here, so end may be null.
     */
    public TimePeriod(Time begin, Time end) {
        if (begin == null) {
            throw new IllegalArgumentException(
                "Required field \"begin\" cannot be null");
        }
        
        this.begin = begin;
        this.end = end;
    }

    public Time getBegin() { return begin; }

    public Time getEnd() { return end; }

    public void serialize(Archive archive) {
        begin = (Time)archive.add(
            begin, false, Time.class);
        // end is passed with true where begin uses false, which matches that only end may be null.
        // The result is assigned back, so reading restores the field.
        end = (Time)archive.add(
            end, true, Time.class);
    }

    /**
     * This constructor leaves both fields null until serialize fills them in.
     */
    public TimePeriod() {}
}
