/*
 * Exposes a native record collector through RecordCollector: the constructor keeps the native
 * handle, and every method, from the validity check to startReport, finishReport, markProblem and
 * reading or clearing reports, is a native call.
 */
package com.yandex.maps.recording.internal;

import com.yandex.maps.recording.RecordCollector;
import com.yandex.maps.recording.Report;
import com.yandex.runtime.NativeObject;

import java.util.List;

public class RecordCollectorBinding implements RecordCollector {
    private final NativeObject nativeObject;

    protected RecordCollectorBinding(NativeObject nativeObject) {
        this.nativeObject = nativeObject;
    }

    @Override
    public native boolean isValid();

    @Override
    public native List<Report> reports();

    @Override
    public native void clear();

    @Override
    public native void startReport();

    @Override
    public native void finishReport();

    @Override
    public native void markProblem();
}
