/*
 * A LocalError kind distinguished only by its type.
 */
package com.yandex.runtime;

public interface DiskWriteAccessError extends LocalError {
}
