// Stand-in for the sign-in SDK's navigator of one login flow: a part its DI graph builds and hands
// out; nothing in the project calls its members.
package com.yandex.passport.internal.ui.domik;

public class DomikNavigator {
}
