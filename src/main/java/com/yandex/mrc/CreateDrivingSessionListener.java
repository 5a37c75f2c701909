/*
 * Callback pair that receives either a new free driving session or an error.
 */
package com.yandex.mrc;

import com.yandex.runtime.Error;

public interface CreateDrivingSessionListener {
    public void onDrivingSessionCreated(FreeDrivingSession session);

    public void onError(Error error);
}
