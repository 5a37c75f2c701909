/*
 * Tracks the battery charging state from ACTION_BATTERY_CHANGED broadcasts and reports changes to
 * a PowerStateListener. Each broadcast, and the intent returned by register, goes through
 * updateState. updateState maps the platform status and plug extras to this class's codes and
 * decides whether a report is due. A report is posted as message 0 to a MessageHandler, and
 * handleMessage then calls the listener with the stored lastState and lastPlugged.
 */
package com.yandex.pulse;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.Message;

import com.yandex.pulse.utils.BatteryStatus;
import com.yandex.pulse.utils.MessageHandler;

class BatteryStateReceiver extends BroadcastReceiver {

    interface PowerStateListener {
        void onStateChanged(int state, int plugged);
    }

    private final IntentFilter filter;
    private final Context context;
    private final PowerStateListener listener;
    private final MessageHandler.MessageHandlerCallback handlerCallback = this::handleMessage;
    private final MessageHandler handler = new MessageHandler(handlerCallback);
    // States: -1 unknown, 0 discharging, 1 not charging, 2 charging, 3 full.
    private int lastState = -1;
    // Plugged: -1 unknown, 0 USB, 1 AC, 2 wireless.
    private int lastPlugged = -1;
    private boolean registered;
    /**
     * When true, the state read during register is stored but not reported; later broadcasts are
     * reported as usual.
     */
    private boolean startedCharging;

    BatteryStateReceiver(Context context, PowerStateListener listener, boolean startedCharging) {
        this.context = context;
        this.listener = listener;
        this.startedCharging = startedCharging;

        filter = new IntentFilter();
        filter.addAction(Intent.ACTION_BATTERY_CHANGED);
    }

    /**
     * Returns true when a report is due. A change to a known state is always due. An unknown
     * status clears lastPlugged but keeps lastState, so the next known status is compared with the
     * old state. While charging, a switch to another known plug source is also due. Example:
     * charging on USB after an unknown status gives state 2, plugged 0 and true; then charging on
     * AC keeps state 2, changes plugged from 0 to 1 and returns true.
     */
    private boolean updateState(Intent intent) {
        final int state;
        final int plugged;

        final int batteryStatus = intent.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
        switch (batteryStatus) {
            case BatteryManager.BATTERY_STATUS_CHARGING:
                state = 2;
                break;
            case BatteryManager.BATTERY_STATUS_DISCHARGING:
                state = 0;
                break;
            case BatteryManager.BATTERY_STATUS_NOT_CHARGING:
                state = 1;
                break;
            case BatteryManager.BATTERY_STATUS_FULL:
                state = 3;
                break;
            default:
                state = -1;
                break;
        }

        // The plug source is read only while charging; every other status gives plugged -1.
        switch (batteryStatus) {
            case BatteryManager.BATTERY_STATUS_CHARGING:
                final int pluggedState = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1);
                switch (pluggedState) {
                    case BatteryManager.BATTERY_PLUGGED_AC:
                        plugged = 1;
                        break;
                    case BatteryManager.BATTERY_PLUGGED_USB:
                        plugged = 0;
                        break;
                    case BatteryManager.BATTERY_PLUGGED_WIRELESS:
                        plugged = 2;
                        break;
                    default:
                        plugged = -1;
                        break;
                }
                break;
            default:
                plugged = -1;
                break;
        }

        if (state != lastState) {
            if (state == -1) {
                lastPlugged = -1;
                return false; //notify only in next event
            }
            lastState = state;
            lastPlugged = plugged;
            return true;
        }

        // A charging broadcast with an unknown plug source keeps the previous lastPlugged and
        // reports nothing.
        if ((lastState == 2) && (plugged != lastPlugged)) {
            if (plugged != -1) {
                lastPlugged = plugged;
                return true;
            }
        }

        return false;
    }

    /**
     * Reports are dropped until register has set registered.
     */
    private void notifyListener() {
        if (!registered) {
            return;
        }

        listener.onStateChanged(lastState, lastPlugged);
    }

    void register() {
        if (registered) {
            return;
        }

        final IntentFilter powerFilter = new IntentFilter();
        powerFilter.addAction(Intent.ACTION_POWER_CONNECTED);
        powerFilter.addAction(Intent.ACTION_POWER_DISCONNECTED);

        // registered becomes true right away, so the message posted below reaches the listener
        // when it is handled.
        final Intent intent = BatteryStatus.registerReceiver(context, this, filter);
        registered = true;
        if (intent != null) {
            // The intent returned by registration is taken as the current state; its report is
            // skipped when startedCharging was passed as true.
            if (updateState(intent) && !startedCharging) {
                handler.sendEmptyMessage(0);
            }
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (updateState(intent)) {
            handler.sendEmptyMessage(0);
        }
    }

    /**
     * Returns the last known state code; it stays -1 until a broadcast with a known status
     * arrives.
     */
    int getState() {
        return lastState;
    }

    private void handleMessage(Message message) {
        switch (message.what) {
            case 0:
                notifyListener();
                break;
        }
    }
}
