// Stand-in for the runtime's recorded report data type (type only: nothing in the app records).
package com.yandex.runtime.recording;

public interface ReportData {
}
