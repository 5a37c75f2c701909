// Stand-in for the sign-in SDK's Dagger module of its network parts; its factories make the parts.
package com.yandex.passport.internal.di.module;

public class NetworkModule {
}
