/*
 * The Error kind that the disk error types extend; adds nothing.
 */
package com.yandex.runtime;

public interface LocalError extends Error {
}
