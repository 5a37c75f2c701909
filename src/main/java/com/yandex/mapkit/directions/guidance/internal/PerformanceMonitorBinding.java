/*
 * Wraps a native performance monitor: start and stop are forwarded to native code, tag returns its
 * metric tag, and quantiles maps a list of probabilities to a list of float values.
 */
package com.yandex.mapkit.directions.guidance.internal;

import com.yandex.mapkit.directions.guidance.PerformanceMonitor;
import com.yandex.runtime.NativeObject;

import java.util.List;

public class PerformanceMonitorBinding implements PerformanceMonitor {
    public native void start();

    public native void stop();

    public native MetricTag tag();

    public native List<Float> quantiles(List<Float> probabilities);

    protected PerformanceMonitorBinding(final NativeObject nativeObject) {
        this.nativeObject = nativeObject;
    }

    private final NativeObject nativeObject;
}
