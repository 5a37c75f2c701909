/*
 * Index-addressed ordered list of Sublayer entries, each created from a name and a
 * SublayerFeatureType. It has append, insert-before and insert-after, removal, and moves to the
 * end or relative to another index.
 */
package com.yandex.mapkit.map;

public interface SublayerManager {
    int size();
    Sublayer get(int index);
    Sublayer appendSublayer(java.lang.String name, SublayerFeatureType type);
    Sublayer insertSublayerBefore(int index, java.lang.String name, SublayerFeatureType type);
    Sublayer insertSublayerAfter(int index, java.lang.String name, SublayerFeatureType type);
    void remove(int index);
    void moveToEnd(int index);
    void moveBefore(int index, int beforeIndex);
    void moveAfter(int index, int afterIndex);
    /**
     * Returns a boxed Integer, unlike the int indexes used elsewhere, which leaves room for null.
     */
    java.lang.Integer findFirstOf(java.lang.String name);
    java.lang.Integer findFirstOf(java.lang.String name, SublayerFeatureType type);
    boolean isValid();
}
