// Stand-in for the sign-in SDK's sign-in method chosen elsewhere (type only: the stand-in makes
// none).
package com.yandex.passport.internal.entities;

public class LoginMethod {
}
