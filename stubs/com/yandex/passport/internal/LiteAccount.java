// Stand-in for the sign-in SDK's light account kind (type only: the stand-in makes none).
package com.yandex.passport.internal;

public interface LiteAccount extends Account2 {
    TokenSource getLiteTokenSource();
}
