// Stand-in for the sign-in SDK's session manager: a part its DI graph builds and hands out; nothing in the
// project calls its members.
package com.yandex.passport.internal.data.accounts;

public class SessionManager {
}
