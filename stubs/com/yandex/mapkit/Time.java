// Stand-in for MapKit's time value; a type only: road events have no caller here, so it holds and archives nothing.
package com.yandex.mapkit;

import com.yandex.runtime.bindings.Archive;
import com.yandex.runtime.bindings.Serializable;

public class Time implements Serializable {
    @Override
    public void serialize(Archive archive) {
    }
}
