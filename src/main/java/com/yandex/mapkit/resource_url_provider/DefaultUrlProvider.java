/*
 * Formats resource URLs through a native object created in the constructor, with both setUrlBase
 * and formatUrl implemented natively on it.
 */
package com.yandex.mapkit.resource_url_provider;

import com.yandex.runtime.NativeObject;

public class DefaultUrlProvider implements ResourceUrlProvider {
    private final NativeObject nativeObject;

    private static native NativeObject createNative();

    public DefaultUrlProvider() {
        this.nativeObject = createNative();
    }

    public native void setUrlBase(String base);

    public native String formatUrl(String resource);
}
