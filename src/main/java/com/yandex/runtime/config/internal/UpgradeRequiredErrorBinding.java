/*
 * Exposes a native error object through the UpgradeRequiredError interface; all behaviour comes
 * from ErrorBinding, and only subclasses or same-package code can construct it.
 */
package com.yandex.runtime.config.internal;

import com.yandex.runtime.NativeObject;
import com.yandex.runtime.config.UpgradeRequiredError;
import com.yandex.runtime.internal.ErrorBinding;

public class UpgradeRequiredErrorBinding extends ErrorBinding implements UpgradeRequiredError {
    protected UpgradeRequiredErrorBinding(final NativeObject nativeObject) {
        super(nativeObject);
    }
}
