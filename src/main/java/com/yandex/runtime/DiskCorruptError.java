/*
 * A LocalError kind adding no methods, told apart only by type.
 */
package com.yandex.runtime;

public interface DiskCorruptError extends LocalError {
}
