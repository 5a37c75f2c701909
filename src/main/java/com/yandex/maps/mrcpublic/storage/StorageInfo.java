package com.yandex.maps.mrcpublic.storage;

/**
 * A storage volume, by the path of its root, e.g. "/storage/emulated/0".
 */
public class StorageInfo {
    public final String path;

    public StorageInfo(String path) {
        this.path = path;
    }
}
