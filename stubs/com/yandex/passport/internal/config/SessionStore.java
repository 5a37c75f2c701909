// Stand-in for the sign-in SDK's session store: a part its DI graph builds and hands out; nothing in the
// project calls its members.
package com.yandex.passport.internal.config;

public class SessionStore {
}
