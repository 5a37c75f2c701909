// Stand-in for the sign-in SDK's editable account settings (type only: they live on the sign-in
// backend, which is not rebuilt).
package com.yandex.passport.internal.entities;

public class AccountProperties {
}
