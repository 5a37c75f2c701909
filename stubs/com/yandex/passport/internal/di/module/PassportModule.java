// Stand-in for the sign-in SDK's main Dagger module; its factories make the parts.
package com.yandex.passport.internal.di.module;

public class PassportModule {
}
