/*
 * Implements Recording over a native handle kept from the constructor; initialization, API key and
 * account setup, the version lookup and access to the linked sink, collector and Startrek client
 * are all native calls.
 */
package com.yandex.maps.recording.internal;

import com.yandex.maps.recording.RecordCollector;
import com.yandex.maps.recording.Recording;
import com.yandex.maps.recording.ReportSink;
import com.yandex.maps.recording.StartrekClient;
import com.yandex.runtime.NativeObject;
import com.yandex.runtime.auth.Account;

public class RecordingBinding implements Recording {
    private final NativeObject nativeObject;

    protected RecordingBinding(NativeObject nativeObject) {
        this.nativeObject = nativeObject;
    }

    @Override
    public native boolean isValid();

    @Override
    public native void initialize(String version,String name);

    @Override
    public native ReportSink reportSink();

    @Override
    public native RecordCollector recordCollector();

    @Override
    public native StartrekClient startrekClient();

    /**
     * RecordingFactory.initialize calls setApiKey on its shared Recording with the key stored
     * there.
     */
    @Override
    public native void setApiKey(String key);

    @Override
    public native String getVersion();

    @Override
    public native void setAccount(Account account);
}
