package com.yandex.runtime;

/**
 * An opaque handle to an object that lives on the native side.
 */
public class NativeObject {
}
