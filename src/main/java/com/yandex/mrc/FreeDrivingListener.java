/*
 * Notified when the capture mode changes or when an error occurs.
 */
package com.yandex.mrc;

import com.yandex.runtime.Error;

public interface FreeDrivingListener {
    public void onCaptureModeUpdated();

    public void onError(Error error);
}
