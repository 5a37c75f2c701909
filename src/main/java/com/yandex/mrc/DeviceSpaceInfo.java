/*
 * Plain Java pair of total and free byte counts with no native peer. Both fields are read and
 * written directly through the archive.
 */
package com.yandex.mrc;

import com.yandex.runtime.bindings.Archive;
import com.yandex.runtime.bindings.Serializable;

public class DeviceSpaceInfo implements Serializable {

    public DeviceSpaceInfo(
        long capacityBytes,
        long availableBytes)
    {
        this.capacityBytes = capacityBytes;
        this.availableBytes = availableBytes;
    }

    public long getAvailableBytes() {
        return availableBytes;
    }
    private long availableBytes;

    public long getCapacityBytes() {
        return capacityBytes;
    }
    private long capacityBytes;

    @Override
    public void serialize(Archive archive) {
        // Capacity goes before available on both read and write, so swapping these lines changes
        // the archived layout.
        capacityBytes = archive.add(capacityBytes);
        availableBytes = archive.add(availableBytes);
    }

    public DeviceSpaceInfo() {}
}
