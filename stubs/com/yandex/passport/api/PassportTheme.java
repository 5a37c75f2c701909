// Stand-in for the sign-in SDK's screen themes.
package com.yandex.passport.api;

public enum PassportTheme {
    LIGHT,
    DARK
}
