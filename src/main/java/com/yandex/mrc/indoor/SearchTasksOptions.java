/*
 * Plain Java options for a task search: a required visible region plus an optional results limit
 * and user position. Values live in Java fields with chainable setters, and serialize exchanges
 * each field with the archive in a fixed order.
 */
package com.yandex.mrc.indoor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.yandex.mapkit.geometry.Point;
import com.yandex.mapkit.map.VisibleRegion;
import com.yandex.runtime.bindings.Archive;
import com.yandex.runtime.bindings.Serializable;

public final class SearchTasksOptions implements Serializable {
    /**
     * Visible region of map in search
     */
    @NonNull
    private VisibleRegion visibleRegion;

    /**
     * Results limit
     */
    @Nullable
    private Integer results;

    /**
     * User position for distance calculation
     */
    @Nullable
    private Point userPosition;

    /**
     * Visible region of map in search
     */
    @NonNull
    public VisibleRegion getVisibleRegion() {
        return visibleRegion;
    }

    /**
     * Results limit
     */
    @Nullable
    public Integer getResults() {
        return results;
    }

    /**
     * User position for distance calculation
     */
    @Nullable
    public Point getUserPosition() {
        return userPosition;
    }

    /**
     * Leaves visibleRegion null until a setter or serialize fills it.
     */
    public SearchTasksOptions() {
    }

    public SearchTasksOptions(@NonNull VisibleRegion visibleRegion, @Nullable Integer results, @Nullable Point userPosition) {
        if (visibleRegion == null) {
            throw new IllegalArgumentException("Required field \"visibleRegion\" cannot be null");
        }
        this.visibleRegion = visibleRegion;
        this.results = results;
        this.userPosition = userPosition;
    }

    /**
     * Rejects null like the constructor does, so the region stays set once assigned; returns this
     * for chaining.
     */
    @NonNull
    public SearchTasksOptions setVisibleRegion(@NonNull VisibleRegion newValue) {
        if (newValue == null) {
            throw new IllegalArgumentException("Required field \"visibleRegion\" cannot be null");
        }
        this.visibleRegion = newValue;
        return this;
    }

    /**
     * Null clears the limit; there is no range check, so zero or negative counts are stored as
     * given.
     */
    @NonNull
    public SearchTasksOptions setResults(@Nullable Integer newValue) {
        this.results = newValue;
        return this;
    }

    @NonNull
    public SearchTasksOptions setUserPosition(@Nullable Point newValue) {
        this.userPosition = newValue;
        return this;
    }

    @Override
    public void serialize(@NonNull final Archive archive) {
        // The boolean marks a field as optional, and using the same order on read and write keeps
        // the archive aligned, so the fields must not be reordered.
        visibleRegion = archive.add(visibleRegion, false, VisibleRegion.class);
        results = archive.add(results, true);
        userPosition = archive.add(userPosition, true, Point.class);
    }
}
