package com.yandex.pulse.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * A Handler on the creating thread's looper (the main looper where that thread has none). It holds
 * its callback weakly, so the owner keeps the callback in a field, and messages that arrive after
 * the owner is gone are dropped.
 */
public class MessageHandler extends Handler {

    public interface MessageHandlerCallback {
        void handleMessage(Message message);
    }

    private final WeakReference<MessageHandlerCallback> callback;

    public MessageHandler(MessageHandlerCallback callback) {
        super(Looper.myLooper() != null ? Looper.myLooper() : Looper.getMainLooper());
        this.callback = new WeakReference<>(callback);
    }

    @Override
    public void handleMessage(Message message) {
        final MessageHandlerCallback target = callback.get();
        if (target != null) {
            target.handleMessage(message);
        }
    }
}
