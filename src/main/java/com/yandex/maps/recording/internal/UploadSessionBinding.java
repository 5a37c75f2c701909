/*
 * Backs an UploadSession with the native handle from its constructor; cancel and retry run
 * natively, with retry taking a new listener for the repeated upload.
 */
package com.yandex.maps.recording.internal;

import com.yandex.maps.recording.UploadSession;
import com.yandex.runtime.NativeObject;

public class UploadSessionBinding implements UploadSession {
    private final NativeObject nativeObject;

    protected UploadSessionBinding(NativeObject nativeObject) {
        this.nativeObject = nativeObject;
    }

    @Override
    public native void cancel();

    @Override
    public native void retry(UploadListener listener);
}
