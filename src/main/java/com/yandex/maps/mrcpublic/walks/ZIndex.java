/*
 * Draw order for map objects: pin objects sit above the user pin.
 */
package com.yandex.maps.mrcpublic.walks;

public final class ZIndex {
    public static final float USER_PIN_ZINDEX = 10;
    public static final float PIN_OBJECT_ZINDEX = 50;
}
