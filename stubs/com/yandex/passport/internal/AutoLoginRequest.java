// Stand-in for the sign-in SDK's automatic sign-in request: which accounts may be used and the
// mode, by name.
package com.yandex.passport.internal;

import com.yandex.passport.login.InternalFilter;

import lombok.Value;

@Value
public class AutoLoginRequest {
    InternalFilter filter;
    String mode;
}
