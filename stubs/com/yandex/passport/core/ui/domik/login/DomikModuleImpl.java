// Stand-in for the sign-in SDK's Domik module of the login screen: a part its DI makes; nothing in
// the project calls its members.
package com.yandex.passport.core.ui.domik.login;

public final class DomikModuleImpl {
}
