// Stand-in for the sign-in SDK's running avatar download: cancel() stops it.
package com.yandex.passport.internal.avatar;

public interface AvatarRequest {
    void cancel();
}
