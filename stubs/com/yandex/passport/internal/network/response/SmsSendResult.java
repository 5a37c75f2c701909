// Stand-in for the sign-in SDK's results of asking for a confirmation code by SMS.
package com.yandex.passport.internal.network.response;

import lombok.Value;

public abstract class SmsSendResult {
    /** A code was sent: the track, the number, when a new one may be asked for, its length. */
    @Value
    public static class Sent extends SmsSendResult {
        String trackId;
        String phoneNumber;
        long denyResendUntil;
        int codeLength;
    }

    /** The number is already confirmed. */
    public static class Confirmed extends SmsSendResult {
    }

    /** A code is needed: when one may be asked for, the calling number's template, its length. */
    @Value
    public static class Required extends SmsSendResult {
        long denyResendUntil;
        String callingNumberTemplate;
        int codeLength;
    }
}
