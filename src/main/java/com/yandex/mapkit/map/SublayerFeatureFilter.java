/*
 * Filter that pairs an EXCLUDE or INCLUDE type with a settable list of string tags, plus isValid.
 */
package com.yandex.mapkit.map;

import java.util.List;

public interface SublayerFeatureFilter {
    SublayerFeatureFilterType getType();
    void setType(SublayerFeatureFilterType type);
    List<java.lang.String> getTags();
    void setTags(List<java.lang.String> tags);
    boolean isValid();
}
