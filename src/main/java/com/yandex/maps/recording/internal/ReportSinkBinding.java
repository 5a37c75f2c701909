/*
 * Wraps a native report sink: subscribe, unsubscribe and submit are native, and submit returns the
 * request ID that later arrives in ReportSinkListener callbacks.
 */
package com.yandex.maps.recording.internal;

import com.yandex.maps.recording.ReportSink;
import com.yandex.maps.recording.ReportSinkListener;
import com.yandex.runtime.NativeObject;
import com.yandex.runtime.recording.ReportData;
import com.yandex.runtime.subscription.Subscription;

public class ReportSinkBinding implements ReportSink {
    private final NativeObject nativeObject;

    protected ReportSinkBinding(NativeObject nativeObject) {
        this.nativeObject = nativeObject;
    }

    @Override
    public native boolean isValid();

    @Override
    public native void subscribe(ReportSinkListener listener);

    @Override
    public native void unsubscribe(ReportSinkListener listener);

    @Override
    public native int submit(ReportData reportData);

    /**
     * Subscription adapter whose createNativeListener builds the native counterpart of a Java
     * ReportSinkListener by calling the static native factory below.
     */
    private Subscription<ReportSinkListener> reportSinkListenerSubscription = new Subscription<ReportSinkListener>() {
        @Override
        public NativeObject createNativeListener(ReportSinkListener listener) {
            return createReportSinkListener(listener);
        }
    };

    /**
     * Static, so it uses no instance state; it only receives the listener to wrap.
     */
    private static native NativeObject createReportSinkListener(final ReportSinkListener listener);
}
