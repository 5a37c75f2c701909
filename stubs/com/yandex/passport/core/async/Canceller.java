// Stand-in for the sign-in SDK's handle on running work: cancel() stops it.
package com.yandex.passport.core.async;

public interface Canceller {
    void cancel();
}
