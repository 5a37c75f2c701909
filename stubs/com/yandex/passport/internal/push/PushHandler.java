// Stand-in for the sign-in SDK's push message handler: the stand-in shows no notifications, so
// each message is only logged.
package com.yandex.passport.internal.push;

import com.yandex.passport.internal.Logger2;
import com.yandex.passport.push.PushParcel;

public class PushHandler {
    public void handle(String senderId, PushParcel message) {
        Logger2.info("Push from " + senderId + ": " + message.data);
    }
}
