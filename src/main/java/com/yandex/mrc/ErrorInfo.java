package com.yandex.mrc;

import com.yandex.runtime.NativeObject;
import com.yandex.runtime.bindings.Archive;
import com.yandex.runtime.bindings.Serializable;

import java.nio.ByteBuffer;
import java.util.List;

/**
 * Error or log record made of a message, a stack of strings and a severity, kept in a native peer
 * with a lazily filled Java cache. The public constructor requires all three values, creates the
 * peer through init and caches them. Instances that wrap a peer or are read from an archive load
 * each value from native code on first get. Serialization goes entirely through the peer's byte
 * buffer.
 */
public class ErrorInfo implements Serializable {

    public enum Severity {
        EXCEPTION,
        ERROR,
        WARNING
    };

    public ErrorInfo(
        String message,
        List<String> stack,
        Severity severity)
    {
        // All three values are required here, and a null for any of them fails before the native
        // peer is created.
        if (message == null) {
            throw new IllegalArgumentException("Required field \"message\" cannot be null");
        }
        if (stack == null) {
            throw new IllegalArgumentException("Required field \"stack\" cannot be null");
        }
        if (severity == null) {
            throw new IllegalArgumentException("Required field \"severity\" cannot be null");
        }
        nativeObject = init(
            message,
            stack,
            severity);
        this.message = message;
        message__is_initialized = true;
        this.stack = stack;
        stack__is_initialized = true;
        this.severity = severity;
        severity__is_initialized = true;
    }

    public String getMessage() {
        synchronized (this) {
            if (!message__is_initialized) {
                message = getMessage__Native();
                message__is_initialized = true;
            }
            return message;
        }
    }
    private boolean message__is_initialized = false;
    private String message;
    private native String getMessage__Native();

    /**
     * Once loaded, the same list object is returned on every call, so changes one caller makes to
     * it are seen by later callers.
     */
    public List<String> getStack() {
        synchronized (this) {
            if (!stack__is_initialized) {
                stack = getStack__Native();
                stack__is_initialized = true;
            }
            return stack;
        }
    }
    private boolean stack__is_initialized = false;
    private List<String> stack;
    private native List<String> getStack__Native();

    public Severity getSeverity() {
        synchronized (this) {
            if (!severity__is_initialized) {
                severity = getSeverity__Native();
                severity__is_initialized = true;
            }
            return severity;
        }
    }
    private boolean severity__is_initialized = false;
    private Severity severity;
    private native Severity getSeverity__Native();

    @Override
    public void serialize(Archive archive) {
        // Reading replaces the peer with one decoded from the archive's buffer and leaves any
        // cached fields unchanged, while writing stores the peer's encoded bytes.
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
        return "yandex::maps::mrc::ErrorInfo";
    }

    /**
     * Wraps an existing peer, and each getter fills its cache on first use.
     */
    private ErrorInfo(NativeObject nativeObject) {
        this.nativeObject = nativeObject;
    }
    private NativeObject nativeObject;
    private native NativeObject init(
        String message,
        List<String> stack,
        Severity severity);
    public ErrorInfo() {}
}
