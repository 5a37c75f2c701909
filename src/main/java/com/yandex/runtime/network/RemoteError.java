/*
 * A marker Error subtype that declares no members of its own.
 */
package com.yandex.runtime.network;

import com.yandex.runtime.Error;

public interface RemoteError extends Error {
}
