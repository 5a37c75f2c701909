/*
 * A LocalError kind with no members of its own.
 */
package com.yandex.runtime;

public interface DiskFullError extends LocalError {
}
