/*
 * Broadcast receiver that, on every intent, sets the receiver live data to its own freshly
 * computed getState(); the intent and context are not read.
 */
package com.yandex.passport.a.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public final class ConnectivityReceiver extends BroadcastReceiver {

    public final ConnectivityLiveData.ReceiverLiveData liveData;

    public ConnectivityReceiver(ConnectivityLiveData.ReceiverLiveData liveData) {
        this.liveData = liveData;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        liveData.setValue(liveData.getState());
    }
}
