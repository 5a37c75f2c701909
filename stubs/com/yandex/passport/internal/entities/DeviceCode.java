// Stand-in for the sign-in SDK's code pair of a device sign-in: what the device keeps, what the user types, where, and the timings.
package com.yandex.passport.internal.entities;

import lombok.Value;

@Value
public class DeviceCode {
    String deviceCode;
    String userCode;
    String verificationUrl;
    int interval;
    int expiresIn;
}
