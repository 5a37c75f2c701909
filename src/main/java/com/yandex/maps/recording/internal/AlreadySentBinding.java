/*
 * Ties the AlreadySent error to a native object, which the constructor passes unchanged to
 * ErrorBinding; it adds no behaviour of its own.
 */
package com.yandex.maps.recording.internal;

import com.yandex.maps.recording.AlreadySent;
import com.yandex.runtime.NativeObject;
import com.yandex.runtime.internal.ErrorBinding;

public class AlreadySentBinding extends ErrorBinding implements AlreadySent {
    protected AlreadySentBinding(NativeObject nativeObject) {
        super(nativeObject);
    }
}
