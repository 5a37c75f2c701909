/*
 * Keeps the process's measurement system and time format under the object's lock and turns raw
 * durations, speeds, distances and byte counts into display strings. Of the two settings, only the
 * measurement system changes any output: isImperial switches distances to miles and speeds to mph,
 * while the time format is only stored and returned. getPrefs and setPrefs read or replace both
 * settings in one synchronized step, so a caller never sees one new value paired with one old
 * value.
 */
package com.yandex.runtime.i18n.internal;

import com.yandex.runtime.i18n.CanonicalUnit;
import com.yandex.runtime.i18n.I18nManager;
import com.yandex.runtime.i18n.I18nPrefs;
import com.yandex.runtime.i18n.SystemOfMeasurement;
import com.yandex.runtime.i18n.TimeFormat;

import java.util.Locale;

/**
 * The I18nManager of this process, in Java.
 */
public class I18nManagerBinding implements I18nManager {
    private static final String[] DATA_SIZE_UNITS = {"B", "KB", "MB", "GB", "TB"};

    private SystemOfMeasurement som = SystemOfMeasurement.DEFAULT;
    private TimeFormat timeFormat = TimeFormat.DEFAULT;

    @Override
    public boolean isValid() {
        return true;
    }

    @Override
    public synchronized SystemOfMeasurement getSom() {
        return som;
    }

    @Override
    public synchronized void setSom(SystemOfMeasurement som) {
        this.som = som;
    }

    @Override
    public synchronized TimeFormat getTimeFormat() {
        return timeFormat;
    }

    @Override
    public synchronized void setTimeFormat(TimeFormat timeFormat) {
        this.timeFormat = timeFormat;
    }

    @Override
    public synchronized I18nPrefs getPrefs() {
        return new I18nPrefs(som, timeFormat);
    }

    @Override
    public synchronized void setPrefs(I18nPrefs prefs) {
        som = prefs.getSom();
        timeFormat = prefs.getTimeFormat();
    }

    /** The duration is in seconds. **/
    @Override
    public String localizeDuration(int duration) {
        // Rounds to the nearest minute: 89 s gives (89 + 30) / 60 = 1 min, and 3630 s gives 61
        // minutes, shown as 1 h 1 min.
        int minutes = (duration + 30) / 60;
        return minutes < 60
            ? minutes + " min"
            : String.format(Locale.getDefault(), "%d h %d min", minutes / 60, minutes % 60);
    }

    /** The speed is in metres per second. **/
    @Override
    public String localizeSpeed(double speed) {
        CanonicalUnit unit = canonicalSpeed(speed);
        return localizeCanonicalUnit(unit);
    }

    /** The distance is in metres. **/
    @Override
    public String localizeDistance(int distance) {
        if (isImperial()) {
            // Imperial output is always in miles with one decimal, even for short distances: 800 m
            // gives 0.5 mi.
            return String.format(Locale.getDefault(), "%.1f mi", distance / 1609.344);
        }
        return distance < 1000
            ? distance + " m"
            : String.format(Locale.getDefault(), "%.1f km", distance / 1000.0);
    }

    @Override
    public CanonicalUnit canonicalSpeed(double speed) {
        // At 10 m/s this gives 36 km/h in metric, or round(36000 / 1609.344) = 22 mph in imperial.
        return isImperial()
            ? new CanonicalUnit("mph", Math.round(speed * 3600 / 1609.344))
            : new CanonicalUnit("km/h", Math.round(speed * 3.6));
    }

    @Override
    public String localizeCanonicalUnit(CanonicalUnit unit) {
        return String.format(Locale.getDefault(), "%.0f %s", unit.getValue(), unit.getUnit());
    }

    /**
     * Bytes below 1 KB as a whole number, larger sizes in the largest unit that keeps the number
     * at least 1, with one decimal.
     */
    @Override
    public String localizeDataSize(long sizeInBytes) {
        if (sizeInBytes < 1024) {
            return sizeInBytes + " " + DATA_SIZE_UNITS[0];
        }
        double size = sizeInBytes;
        int unit = 0;
        // The loop stops at TB, so larger sizes are shown as a large number of TB; 1536 bytes
        // divides once and gives 1.5 KB.
        while (size >= 1024 && unit < DATA_SIZE_UNITS.length - 1) {
            size /= 1024;
            ++unit;
        }
        return String.format(Locale.getDefault(), "%.1f %s", size, DATA_SIZE_UNITS[unit]);
    }

    /**
     * Synchronized so that the formatting methods, which do not hold the lock themselves, still
     * read the latest som.
     */
    private synchronized boolean isImperial() {
        return som == SystemOfMeasurement.IMPERIAL;
    }
}
