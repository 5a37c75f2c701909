// Stand-in for the sign-in SDK's need of a registration field.
package com.yandex.passport.internal.network.model;

public enum Requirement {
    REQUIRED,
    OPTIONAL,
    NOT_USED
}
