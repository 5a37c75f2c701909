// Stand-in for the sign-in SDK's environment type; its values are core.Environment's constants.
package com.yandex.passport.api;

public interface PassportEnvironment {
}
