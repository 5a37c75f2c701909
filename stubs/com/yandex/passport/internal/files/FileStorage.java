// Stand-in for the sign-in SDK's file storage: a part its DI graph builds and hands out; nothing in the
// project calls its members.
package com.yandex.passport.internal.files;

public class FileStorage {
}
