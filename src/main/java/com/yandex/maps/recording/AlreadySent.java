/*
 * Names a distinct Error subtype, AlreadySent, adding no members of its own.
 */
package com.yandex.maps.recording;

public interface AlreadySent extends com.yandex.runtime.Error {
}
