// Stand-in for the MRC SDK's entry point, whose core was native: hands out the Java replacement of this package.
package com.yandex.mrc.ride;

import android.content.Context;

import androidx.annotation.NonNull;

import com.yandex.mrc.DeviceSpaceInfo;
import com.yandex.mrc.RideMRC;
import com.yandex.mrc.ride.server.UploadServer;

import java.io.File;

public final class MRCFactory {
    /** Reads the space of the volume that holds the results directory. */
    public interface DeviceSpaceSource {
        DeviceSpaceInfo read(File resultsDir);
    }

    private static RideMRCImpl instance;
    private static volatile String serverUrl;
    private static volatile DeviceSpaceSource deviceSpaceSource;

    /**
     * Passes the context to the runtime.
     */
    public static void initialize(Context context) {
        com.yandex.runtime.Runtime.init(context);
    }

    public static void setApiKey(@NonNull final String apiKey) {
        getInstance().setApiKey(apiKey);
    }

    /**
     * One instance per initialized application; a new application context (a new process, or a
     * new test) gets a fresh core.
     */
    @NonNull
    public static synchronized RideMRC getInstance() {
        Context context = com.yandex.runtime.Runtime.getApplicationContext();
        if (instance == null || instance.context != context) {
            if (instance != null) {
                instance.close();
            }
            instance = new RideMRCImpl(context);
        }
        return instance;
    }

    /**
     * Where uploads go: this setting, else the system property mrc.server.url, else the upload
     * server stand-in on this machine's default port.
     */
    public static void setServerUrl(String url) {
        serverUrl = url;
    }

    static String getServerUrl() {
        String url = serverUrl;
        return url != null ? url : System.getProperty("mrc.server.url", "http://localhost:" + UploadServer.DEFAULT_PORT);
    }

    /** null goes back to StatFs of the results volume. */
    public static void setDeviceSpaceSource(DeviceSpaceSource source) {
        deviceSpaceSource = source;
    }

    static DeviceSpaceSource getDeviceSpaceSource() {
        return deviceSpaceSource;
    }
}
