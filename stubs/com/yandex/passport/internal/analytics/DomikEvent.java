// Stand-in for the sign-in SDK's registration events, each reported as "domik.<screen>.<event>".
package com.yandex.passport.internal.analytics;

public enum DomikEvent {
    successPhonishAuth,
    suggestionRequested
}
