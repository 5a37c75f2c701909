// Stand-in for the sign-in SDK's failed mail-account login: the message, the server settings to
// try (IMAP and SMTP) and the provider, when the server gave them.
package com.yandex.passport.internal.ui.social.mail;

import lombok.Value;

public class MailLoginException extends Exception {
    public final HintSettings hint;
    public final MailProvider provider;

    public MailLoginException(String message, HintSettings hint, MailProvider provider) {
        super(message);
        this.hint = hint;
        this.provider = provider;
    }

    @Value
    public static class ServerSettings {
        String host;
        int port;
        boolean ssl;
    }

    @Value
    public static class HintSettings {
        ServerSettings imap;
        ServerSettings smtp;
    }
}
