/*
 * Adds the Report members, the display name and the finished and problem flags, as native getters
 * on top of ReportDataBinding, which receives the native handle.
 */
package com.yandex.maps.recording.internal;

import com.yandex.maps.recording.Report;
import com.yandex.runtime.NativeObject;
import com.yandex.runtime.recording.internal.ReportDataBinding;

public class ReportBinding extends ReportDataBinding implements Report {
    protected ReportBinding(NativeObject nativeObject) {
        super(nativeObject);
    }

    @Override
    public native String getDisplayName();

    @Override
    public native boolean isFinished();

    @Override
    public native boolean isHasMarkedProblem();
}
