// Stand-in for the sign-in SDK's sending of a sign-in link by email. It needs the sign-in backend, which is not
// rebuilt, so each request fails as a network error.
package com.yandex.passport.internal.controller;

import com.yandex.passport.core.interaction.Interaction;

public class MagicLinkController extends Interaction {
    public MagicLinkController(Object... dependencies) {
    }

    public void sendMagicLink(Object... request) {
        failWithoutBackend();
    }
}
