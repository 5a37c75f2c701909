/*
 * Holds a unit name and a numeric value; serialize moves both fields through an Archive.
 */
package com.yandex.runtime.i18n;

public class CanonicalUnit implements com.yandex.runtime.bindings.Serializable {
    private String unit;
    private double value;

    public CanonicalUnit(String unit, double value) {
        if (unit == null)
            throw new IllegalArgumentException("Required field \"unit\" cannot be null");
        this.unit = unit;
        this.value = value;
    }

    public String getUnit() {
        return unit;
    }

    public double getValue() {
        return value;
    }

    /**
     * Assigning each result back lets this one method both load and save, so the field order here
     * fixes the archive layout.
     */
    public void serialize(com.yandex.runtime.bindings.Archive archive) {
        this.unit = archive.add(this.unit, false);
        this.value = archive.add(this.value);
    }

    /**
     * Leaves unit null, skipping the null check above, until serialize fills it.
     */
    public CanonicalUnit() {
    }
}
