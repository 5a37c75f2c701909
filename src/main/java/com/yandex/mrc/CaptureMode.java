/*
 * Pair of an on/off flag and a period, with lazily cached getters over a native peer and
 * serialization done wholly by that peer. The public constructor caches both values itself, so its
 * getters return them without native calls.
 */
package com.yandex.mrc;

import com.yandex.runtime.NativeObject;
import com.yandex.runtime.bindings.Archive;
import com.yandex.runtime.bindings.Serializable;

import java.nio.ByteBuffer;

public class CaptureMode implements Serializable {

    public CaptureMode(
        boolean isOn,
        long period)
    {
        nativeObject = init(
            isOn,
            period);
        this.isOn = isOn;
        isOn__is_initialized = true;
        this.period = period;
        period__is_initialized = true;
    }

    /**
     * For a wrapped or deserialized instance, the first call reads the flag from the peer under
     * the lock on this and caches it.
     */
    public boolean getIsOn() {
        synchronized (this) {
            if (!isOn__is_initialized) {
                isOn = getIsOn__Native();
                isOn__is_initialized = true;
            }
            return isOn;
        }
    }
    private boolean isOn__is_initialized = false;
    private boolean isOn;
    private native boolean getIsOn__Native();

    public long getPeriod() {
        synchronized (this) {
            if (!period__is_initialized) {
                period = getPeriod__Native();
                period__is_initialized = true;
            }
            return period;
        }
    }
    private boolean period__is_initialized = false;
    private long period;
    private native long getPeriod__Native();

    @Override
    public void serialize(Archive archive) {
        if (archive.isReader()) {
            nativeObject = loadNative(archive.add((ByteBuffer)null));
        }
        else {
            ByteBuffer buffer = ByteBuffer.allocateDirect(10);
            archive.add(saveNative());
        }
    }

    private static native NativeObject loadNative(ByteBuffer inputByteBuffer);
    private native ByteBuffer saveNative();

    public static String getNativeName() {
        return "yandex::maps::mrc::CaptureMode";
    }

    private CaptureMode(NativeObject nativeObject) {
        this.nativeObject = nativeObject;
    }
    private NativeObject nativeObject;
    /**
     * Returns null, so the public constructor leaves nativeObject null and the values exist only
     * in the Java fields.
     */
    private NativeObject init(
        boolean isOn,
        long period) { return null; }
    /**
     * Has no peer and no cached values until serialize reads from an archive.
     */
    public CaptureMode() {}
}
