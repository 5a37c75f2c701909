package com.yandex.runtime.subscription;

import com.yandex.runtime.NativeObject;

/**
 * Wraps a Java listener into the native object that the native side calls back.
 */
public abstract class Subscription<T> {
    public abstract NativeObject createNativeListener(T listener);
}
