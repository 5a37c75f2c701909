/*
 * Runs a callback-bound DismissRunnable after a fixed timeout counted on the elapsed-realtime
 * clock from the helper's first creation. The constructor restores createTime from saved state, so
 * the countdown carries over across recreation, and registers the helper on the owner's lifecycle.
 * Each ON_START posts the runnable for the time left and each ON_STOP removes it, so it can only
 * fire while the owner is started. The owner must call onSaveInstanceState for createTime to be
 * kept.
 */
package com.yandex.passport.internal.ui.autologin;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.yandex.passport.ui.autologin.DismissRunnable;

import kotlin.jvm.functions.Function0;

/**
 * Posts the dismiss callback once the timeout since creation has passed, while the owner is started.
 */
public class DismissHelper implements LifecycleObserver {

    public final Handler handler = new Handler(Looper.getMainLooper());
    public final Runnable dismissRunnable = new DismissRunnable(this);
    public final Function0 callback;
    public final long timeoutMillis;
    public long createTime;

    public DismissHelper(AppCompatActivity owner, Bundle savedInstanceState, Function0 callback, long timeoutMillis) {
        this.callback = callback;
        this.timeoutMillis = timeoutMillis;
        if (savedInstanceState == null) {
            createTime = SystemClock.elapsedRealtime();
        } else {
            // A bundle without the key also falls back to now, which restarts the full timeout.
            createTime = savedInstanceState.getLong("create_time", SystemClock.elapsedRealtime());
        }
        owner.getLifecycle().addObserver(this);
    }

    public static Function0 getCallback(DismissHelper helper) {
        return helper.callback;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onResume() {
        // Time left: a 5000 ms timeout with 2000 ms since creation gives 3000 ms. Once the timeout
        // has passed the delay is zero or negative, and the runnable is queued to run without
        // waiting.
        long delay = timeoutMillis - (SystemClock.elapsedRealtime() - createTime);
        handler.postDelayed(dismissRunnable, delay);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onPause() {
        handler.removeCallbacks(dismissRunnable);
    }

    public void onSaveInstanceState(Bundle outState) {
        outState.putLong("create_time", createTime);
    }
}
