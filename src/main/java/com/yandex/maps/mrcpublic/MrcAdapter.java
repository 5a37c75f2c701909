package com.yandex.maps.mrcpublic;

import android.app.Activity;

import com.yandex.mrc.ride.MRCFactory;

/**
 * Tells MRC when the app's screens come to the foreground and leave it.
 */
public class MrcAdapter {
    public static void onResume(Activity activity) {
        MRCFactory.getInstance().onResume();
    }

    public static void onPause(Activity activity) {
        MRCFactory.getInstance().onPause();
    }
}
