// Stand-in for the sign-in SDK's "payment must be confirmed first" error: where and how.
package com.yandex.passport.internal.network.exception;

import com.yandex.passport.internal.network.response.PaymentAuth;

public class PaymentAuthRequiredException extends ApiException {
    public final PaymentAuth paymentAuth;

    public PaymentAuthRequiredException(PaymentAuth paymentAuth) {
        super("payment_auth.required");
        this.paymentAuth = paymentAuth;
    }
}
