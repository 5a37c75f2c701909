/*
 * Holds one required text value and serializes it through an Archive.
 */
package com.yandex.mapkit.road_events;

import com.yandex.runtime.bindings.Archive;
import com.yandex.runtime.bindings.Serializable;

public class TextEntry implements Serializable {
    private String text;

    public TextEntry(String text) {
        if (text == null) {
            throw new IllegalArgumentException(
                "Required field \"text\" cannot be null");
        }
        
        this.text = text;
    }

    public String getText() { return text; }

    public void serialize(Archive archive) {
        // The archive's result is assigned back to text, so this one method serves both writing
        // and reading. The false argument matches a field that the constructor requires to be
        // non-null.
        text = (String)archive.add(text, false);
    }

    /**
     * This constructor leaves text null until serialize fills it in.
     */
    public TextEntry() {}
}
