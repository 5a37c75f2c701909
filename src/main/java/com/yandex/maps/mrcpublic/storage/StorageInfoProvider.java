package com.yandex.maps.mrcpublic.storage;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * Finds the built-in and the removable storage among the volumes that hold the app's external
 * files.
 */
public class StorageInfoProvider {
    private static final String APP_DIR_MARKER = "/Android/";

    private StorageInfo builtInStorage;
    private StorageInfo removableStorage;

    public StorageInfoProvider(Context context) {
        for (File dir : context.getExternalFilesDirs(null)) {
            // A volume that is not mounted has no directory.
            if (dir == null) {
                continue;
            }
            String path = dir.getAbsolutePath();
            int marker = path.indexOf(APP_DIR_MARKER);
            StorageInfo storage = new StorageInfo(marker > 0 ? path.substring(0, marker) : path);
            try {
                if (Environment.isExternalStorageRemovable(dir)) {
                    if (removableStorage == null) {
                        removableStorage = storage;
                    }
                } else if (builtInStorage == null) {
                    builtInStorage = storage;
                }
            } catch (IllegalArgumentException e) {
                // Not on a known volume.
            }
        }
    }

    public StorageInfo getBuiltInStorage() {
        return builtInStorage;
    }

    public StorageInfo getRemovableStorage() {
        return removableStorage;
    }
}
