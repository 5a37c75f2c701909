/*
 * An Error backed by a native object; it counts as valid exactly when a non-null native object was
 * supplied.
 */
package com.yandex.runtime.internal;

import com.yandex.runtime.Error;
import com.yandex.runtime.NativeObject;

public class ErrorBinding implements Error {
    private final NativeObject nativeObject;

    protected ErrorBinding(NativeObject nativeObject) {
        this.nativeObject = nativeObject;
    }

    @Override
    public boolean isValid() {
        return nativeObject != null;
    }
}
