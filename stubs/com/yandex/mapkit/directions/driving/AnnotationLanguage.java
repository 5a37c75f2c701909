// Stand-in for MapKit's annotation language; a type only: voice guidance is not available here.
package com.yandex.mapkit.directions.driving;

public enum AnnotationLanguage {
}
