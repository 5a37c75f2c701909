// Stand-in for the runtime's native report data binding (type only: nothing in the app records).
package com.yandex.runtime.recording.internal;

import com.yandex.runtime.NativeObject;
import com.yandex.runtime.recording.ReportData;

public class ReportDataBinding implements ReportData {
    protected ReportDataBinding(NativeObject nativeObject) {
    }
}
