// Stand-in for the sign-in SDK's screen-transition theme type (type only).
package com.yandex.passport.api;

public interface PassportAnimationTheme {
}
