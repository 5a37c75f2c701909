/*
 * Argument-free callbacks, one for each kind of annotation an annotator reports.
 */
package com.yandex.mapkit.directions.navigation;

public interface AnnotatorListener {
    void manoeuvreAnnotated();

    void roadEventAnnotated();

    void speedingAnnotated();

    void fasterAlternativeAnnotated();
}
