// Stand-in for the sign-in SDK's network router: a part its DI graph builds and hands out; nothing in the
// project calls its members.
package com.yandex.passport.internal.routing;

public class NetworkRouter {
}
