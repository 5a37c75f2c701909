// Stand-in for the sign-in SDK's login-field hint choices (type only: the code names none).
package com.yandex.passport.api;

public enum PassportIdentifierHintVariant {
}
