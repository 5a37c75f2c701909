// Stand-in for the sign-in SDK's account known by a phone number: its login and its phone (a test
// phone in the test environments). The stand-in's accounts are plain login accounts, so none is one.
package com.yandex.passport.core;

import com.yandex.passport.internal.Account2;

public interface PhonishAccount extends Account2 {
    String getLogin();

    Info getInfo();

    final class Info {
        public final String phone;
        public final String testPhone;

        public Info(String phone, String testPhone) {
            this.phone = phone;
            this.testPhone = testPhone;
        }
    }
}
