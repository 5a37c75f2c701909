/*
 * Hands out one shared Recording created when the class loads. initialize starts the runtime, then
 * passes the stored API key to that instance, so setApiKey must be called before initialize to
 * take effect.
 */
package com.yandex.maps.recording;

import android.content.Context;

/**
 * The RecordingFactory class.
 *
 * Class for creating or obtaining Recording instances.
 */
public final class RecordingFactory {

    public static void initialize(Context context) {
        com.yandex.runtime.Runtime.init(context);
        getInstance().setApiKey(apiKey_);
        initialized_ = true;
    }

    public synchronized static void setApiKey(String key) {
        apiKey_ = key;
    }

    private static boolean initialized_;
    private static String apiKey_;

    private static final Recording instance_ = new StandInRecording();

    public static Recording getInstance() {
        return instance_;
    }
}
