// Stand-in for the sign-in SDK's permissions helper: a part its DI graph builds and hands out; nothing in the
// project calls its members.
package com.yandex.passport.internal.permissions;

public class PermissionsHelper {
}
