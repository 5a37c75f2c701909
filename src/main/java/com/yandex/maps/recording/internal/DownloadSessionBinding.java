/*
 * Backs a DownloadSession with the native handle received in its constructor; cancel and retry are
 * native, so all download control happens outside Java.
 */
package com.yandex.maps.recording.internal;

import com.yandex.maps.recording.DownloadSession;
import com.yandex.runtime.NativeObject;

public class DownloadSessionBinding implements DownloadSession {
    private final NativeObject nativeObject;

    protected DownloadSessionBinding(NativeObject nativeObject) {
        this.nativeObject = nativeObject;
    }

    @Override
    public native void cancel();

    @Override
    public native void retry(DownloadListener listener);
}
