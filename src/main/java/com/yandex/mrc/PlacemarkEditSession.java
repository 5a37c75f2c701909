/*
 * Cancelable placemark edit whose listener receives the updated pin or an error.
 */
package com.yandex.mrc;

import com.yandex.runtime.Error;

public interface PlacemarkEditSession {
    public interface PlacemarkEditListener {
        public void onPlacemarkUpdated(PinObject pin);

        public void onPlacemarkError(Error err);
    }

    public void cancel();
}
