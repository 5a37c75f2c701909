// Stand-in for the sign-in SDK's confirmation-code entry: the code the user typed.
package com.yandex.passport.core.analytics;

import lombok.Value;

@Value
public class CodeRequest {
    String code;
}
