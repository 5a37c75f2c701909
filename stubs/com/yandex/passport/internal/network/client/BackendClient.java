// Stand-in for the sign-in SDK's backend client: a part its DI graph builds and hands out; nothing in the
// project calls its members.
package com.yandex.passport.internal.network.client;

public class BackendClient {
}
