// Stand-in for MapKit's localized value: a number with its text for the user.
package com.yandex.mapkit;

import com.yandex.runtime.bindings.Archive;
import com.yandex.runtime.bindings.Serializable;

public class LocalizedValue implements Serializable {
    private double value;
    private String text;

    public LocalizedValue(double value, String text) {
        this.value = value;
        this.text = text;
    }

    public LocalizedValue() {
    }

    public double getValue() {
        return value;
    }

    public String getText() {
        return text;
    }

    @Override
    public void serialize(Archive archive) {
        value = archive.add(value);
        text = archive.add(text, false);
    }
}
