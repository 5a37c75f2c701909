// Stand-in for the sign-in SDK's phone number check: the number in international form and how it may be called.
package com.yandex.passport.internal.entities;

import lombok.Value;

@Value
public class PhoneNumberInfo {
    String phoneNumber;
    boolean validForCall;
    boolean validForFlashCall;
}
