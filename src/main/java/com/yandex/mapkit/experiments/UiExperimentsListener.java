/*
 * Callback type whose only method, onParametersUpdated, takes no arguments and returns nothing.
 */
package com.yandex.mapkit.experiments;

public interface UiExperimentsListener {
    void onParametersUpdated();
}
