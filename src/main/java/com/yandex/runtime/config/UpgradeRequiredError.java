/*
 * A marker error type that adds nothing to the Error interface.
 */
package com.yandex.runtime.config;

import com.yandex.runtime.Error;

public interface UpgradeRequiredError extends Error {
}
