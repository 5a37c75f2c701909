// Stand-in for MapKit's visible region; a type only: the indoor task search has no caller here, so it holds and archives nothing.
package com.yandex.mapkit.map;

import com.yandex.runtime.bindings.Archive;
import com.yandex.runtime.bindings.Serializable;

public class VisibleRegion implements Serializable {
    @Override
    public void serialize(Archive archive) {
    }
}
