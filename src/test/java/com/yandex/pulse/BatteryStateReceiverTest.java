/*
 * Checks BatteryStateReceiver against Robolectric sticky ACTION_BATTERY_CHANGED broadcasts.
 * Nothing reaches the listener before register(), and after it repeated identical broadcasts
 * aren't reported again. battery() sends a sticky broadcast and then idles the main looper, so
 * delivery finishes before the next assertion.
 */
package com.yandex.pulse;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.BatteryManager;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BatteryStateReceiverTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final List<String> reports = new ArrayList<>();

    private void battery(int status, int plugged) {
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_STATUS, status)
                .putExtra(BatteryManager.EXTRA_PLUGGED, plugged));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void reportsChangesOnlyOnceRegistered() {
        // A sticky broadcast already sent before the receiver exists.
        battery(BatteryManager.BATTERY_STATUS_DISCHARGING, 0);
        final BatteryStateReceiver receiver =
                new BatteryStateReceiver(app, (state, plugged) -> reports.add(state + "/" + plugged), false);
        // A direct onReceive before register() must not reach the listener.
        receiver.onReceive(app, new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_CHARGING));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(), reports);

        receiver.register();
        shadowOf(Looper.getMainLooper()).idle();
        // register() on its own produces one report, "0/-1", before any new broadcast.
        assertEquals(List.of("0/-1"), reports);

        battery(BatteryManager.BATTERY_STATUS_CHARGING, BatteryManager.BATTERY_PLUGGED_USB);
        battery(BatteryManager.BATTERY_STATUS_CHARGING, BatteryManager.BATTERY_PLUGGED_USB);
        battery(BatteryManager.BATTERY_STATUS_CHARGING, BatteryManager.BATTERY_PLUGGED_AC);
        battery(BatteryManager.BATTERY_STATUS_UNKNOWN, 0);
        battery(BatteryManager.BATTERY_STATUS_CHARGING, BatteryManager.BATTERY_PLUGGED_AC);
        // Of five broadcasts only three are reported. The repeated USB one and the UNKNOWN one add
        // nothing, while the AC one after UNKNOWN is reported again, even though it matches the
        // last report.
        assertEquals(List.of("0/-1", "2/0", "2/1", "2/1"), reports);
        assertEquals(2, receiver.getState());
    }
}
