// Stand-in for the sign-in SDK's account-binding states: bound, possible, or not possible.
package com.yandex.passport.internal.network.response;

public enum BindingState {
    LINKED,
    ALLOWED,
    DENIED
}
