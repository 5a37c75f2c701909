/*
 * MRC entry point that also hands out upload and ride managers.
 */
package com.yandex.mrc;

public interface DriveMRC extends MRC {
    public UploadManager getUploadManager();

    public RideManager getRideManager();
}
