// Stand-in for the runtime's report data factory type (type only: nothing in the app records).
package com.yandex.runtime.recording;

public interface ReportFactory {
}
