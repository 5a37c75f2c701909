// Stand-in for the sign-in SDK's polling schedule of a pending sign-in (both values as sent, null when absent).
package com.yandex.passport.internal.network.response;

import lombok.Value;

@Value
public class PollStatus {
    public static final FactoryHolder Factory = new FactoryHolder();

    String pollInterval;
    String expiresIn;

    public static final class FactoryHolder {
        public PollStatus create() {
            return new PollStatus(null, null);
        }

        public PollStatus create(String pollInterval, String expiresIn) {
            return new PollStatus(pollInterval, expiresIn);
        }
    }
}
