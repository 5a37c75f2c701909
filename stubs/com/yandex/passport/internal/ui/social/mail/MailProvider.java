// Stand-in for the sign-in SDK's mail provider of a mail account: its name as the server gives it.
package com.yandex.passport.internal.ui.social.mail;

import lombok.Value;

@Value
public class MailProvider {
    public static final FactoryHolder Factory = new FactoryHolder();

    String name;

    public static final class FactoryHolder {
        public MailProvider create(String name) {
            return new MailProvider(name);
        }
    }
}
