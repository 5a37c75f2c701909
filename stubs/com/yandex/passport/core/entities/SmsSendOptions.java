// Stand-in for the sign-in SDK's SMS sending options (type only: nothing sets any).
package com.yandex.passport.core.entities;

public class SmsSendOptions {
}
