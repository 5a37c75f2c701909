// Stand-in for MapKit's localized value: its text for the user (the number is read by nothing here).
package com.yandex.mapkit;

public class LocalizedValue {
    private final String text;

    public LocalizedValue(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
