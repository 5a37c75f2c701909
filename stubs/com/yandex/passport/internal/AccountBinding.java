// Stand-in for the sign-in SDK's answer to "may this account be bound": the state and when to offer it again.
package com.yandex.passport.internal;

import com.yandex.passport.internal.network.response.BindingState;

import java.util.List;

import lombok.Value;

@Value
public class AccountBinding {
    BindingState state;
    List<Integer> offerDelays;

    public static AccountBinding create(BindingState state, List<Integer> offerDelays) {
        return new AccountBinding(state, offerDelays);
    }
}
