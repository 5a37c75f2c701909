/*
 * Passes a GL context version number to native code; nothing runs on the Java side.
 */
package com.yandex.runtime.graphics;

public class GLContextVersionBinding {
    public static native void setVersion(int version);
}
