// Stand-in for the sign-in SDK's payment confirmation the server asks for: its page, context and apps.
package com.yandex.passport.internal.network.response;

import java.util.List;

import lombok.Value;

@Value
public class PaymentAuth {
    String url;
    String contextId;
    List<String> appIds;
}
