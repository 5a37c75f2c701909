/*
 * Forwards system connectivity events into the given network live data. Each event, whether a
 * network became available, was lost or is unavailable, ignores the Network argument and posts
 * whatever networkLiveData.getState() reports at that moment, so the value is always recomputed.
 */
package com.yandex.passport.a.network;

import android.net.ConnectivityManager;
import android.net.Network;

public final class ConnectivityCallback extends ConnectivityManager.NetworkCallback {

    public final ConnectivityLiveData.NetworkLiveData networkLiveData;

    public ConnectivityCallback(ConnectivityLiveData.NetworkLiveData networkLiveData) {
        this.networkLiveData = networkLiveData;
    }

    @Override
    public void onAvailable(Network network) {
        super.onAvailable(network);

        networkLiveData.postValue(networkLiveData.getState());
    }

    @Override
    public void onLost(Network network) {
        super.onLost(network);

        networkLiveData.postValue(networkLiveData.getState());
    }

    @Override
    public void onUnavailable() {
        super.onUnavailable();

        networkLiveData.postValue(networkLiveData.getState());
    }
}
