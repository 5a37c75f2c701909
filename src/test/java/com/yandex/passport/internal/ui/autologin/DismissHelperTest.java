/*
 * Checks that DismissHelper's timeout counts from the first screen's creation even after the
 * activity is recreated from saved state. A counter records callback calls, and the main looper's
 * clock is advanced by hand. The test saves state at 3000 ms, spends 1000 ms with no activity,
 * builds a second helper from the saved state, and expects the callback only when 5000 ms from the
 * first creation are reached.
 */
package com.yandex.passport.internal.ui.autologin;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

@RunWith(RobolectricTestRunner.class)
public class DismissHelperTest {
    /**
     * Incremented by the callback, so the test can see how many times dismissal happened.
     */
    private int dismissed;
    private final Function0<Unit> callback = () -> {
        dismissed++;
        return Unit.INSTANCE;
    };

    /**
     * Advances the main looper's clock by millis and runs every task due within that time.
     */
    private static void pass(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void theTimeoutCountsFromTheFirstCreationAcrossRecreation() {
        ActivityController<AppCompatActivity> first = Robolectric.buildActivity(AppCompatActivity.class).setup();
        // Reference time for the whole 5000 ms timeout.
        long created = SystemClock.elapsedRealtime();
        DismissHelper helper = new DismissHelper(first.get(), null, callback, 5000);
        pass(3000);
        Bundle state = new Bundle();
        // Saving at 3000 ms stores what the next helper needs to keep the original start time.
        helper.onSaveInstanceState(state);
        first.pause().stop().destroy();
        // 1000 ms pass while no activity exists.
        pass(1000);

        ActivityController<AppCompatActivity> second = Robolectric.buildActivity(AppCompatActivity.class);
        // The second helper is built from the saved state before its activity is set up.
        new DismissHelper(second.get(), state, callback, 5000);
        second.setup();
        // Advances to exactly created + 4999, one millisecond before the deadline, whatever time
        // the setup steps used.
        pass(created + 4999 - SystemClock.elapsedRealtime());
        assertEquals("stopped screens do not dismiss, and the 5 seconds count from the first creation", 0, dismissed);
        // Crossing 5000 ms fires the callback exactly once.
        pass(1);
        assertEquals(1, dismissed);
    }
}
