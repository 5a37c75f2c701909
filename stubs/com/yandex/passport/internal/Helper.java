// Stand-in for a helper the sign-in SDK's DI hands to internal.di.Client (type only: nothing calls
// its members).
package com.yandex.passport.internal;

public class Helper {
}
