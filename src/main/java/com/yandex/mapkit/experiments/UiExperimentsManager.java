/*
 * Declares string-based experiment access: setValue by group and experiment name, getValue by a
 * single name, the full parameter map, and subscription of UiExperimentsListener callbacks.
 */
package com.yandex.mapkit.experiments;

import java.util.Map;

public interface UiExperimentsManager {
    boolean isValid();
    void setValue(String group_name, String experiment_name, String value);
    String getValue(String name);
    Map<String, String> getParameters();
    void subscribe(UiExperimentsListener layer);
    void unsubscribe(UiExperimentsListener layer);
}
