/*
 * Native hook that switches on GL debugging; no Java-side logic.
 */
package com.yandex.runtime.graphics;

public class GLDebugBinding {
    public static native void enable();
}
