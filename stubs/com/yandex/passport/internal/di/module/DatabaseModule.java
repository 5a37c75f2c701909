// Stand-in for the sign-in SDK's Dagger module of its databases; its factories make the parts.
package com.yandex.passport.internal.di.module;

public class DatabaseModule {
}
