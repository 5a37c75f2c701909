// Stand-in for the sign-in SDK's network-state LiveData: true while the device has a connected
// network. NetworkLiveData follows ConnectivityManager's default-network callbacks
// (ConnectivityCallback), ReceiverLiveData the connectivity broadcast (ConnectivityReceiver), each
// while it has active observers.
package com.yandex.passport.a.network;

import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import androidx.lifecycle.MutableLiveData;

/**
 * Holds whether the active network is connected. On gaining its first active observer, each
 * subclass sets the current state and then registers either a default-network callback or a
 * connectivity broadcast receiver; it removes that listener again once no observer remains.
 */
public abstract class ConnectivityLiveData extends MutableLiveData<Boolean> {
    final Context context;
    final ConnectivityManager connectivityManager;

    ConnectivityLiveData(Context context) {
        this.context = context;
        connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    public Boolean getState() {
        NetworkInfo info = connectivityManager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static class NetworkLiveData extends ConnectivityLiveData {
        private final ConnectivityCallback callback = new ConnectivityCallback(this);

        public NetworkLiveData(Context context) {
            super(context);
        }

        @Override
        protected void onActive() {
            setValue(getState());
            connectivityManager.registerDefaultNetworkCallback(callback);
        }

        @Override
        protected void onInactive() {
            connectivityManager.unregisterNetworkCallback(callback);
        }
    }

    public static class ReceiverLiveData extends ConnectivityLiveData {
        private final ConnectivityReceiver receiver = new ConnectivityReceiver(this);

        public ReceiverLiveData(Context context) {
            super(context);
        }

        @Override
        protected void onActive() {
            setValue(getState());
            context.registerReceiver(receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        }

        @Override
        protected void onInactive() {
            context.unregisterReceiver(receiver);
        }
    }
}
