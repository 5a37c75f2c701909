/*
 * Callback for messages with a level and a tag, and optionally a throwable. BlankLogger is a
 * shared implementation that does nothing with them.
 */
package com.yandex.passport.api;

import kotlin.jvm.internal.Intrinsics;

public interface PassportLogger {
    void log(int i, String str, String str2);

    void log(int i, String str, String str2, Throwable th);

    /**
     * Drops every message, but still throws if the tag, the message or the throwable is null,
     * because the Kotlin parameter checks run before the empty body.
     */
    public final class BlankLogger implements PassportLogger {
        public static final BlankLogger INSTANCE = new BlankLogger();

        public void log(int i, String str, String str2) {
            Intrinsics.checkParameterIsNotNull(str, "tag");
            Intrinsics.checkParameterIsNotNull(str2, "message");
        }

        public void log(int i, String str, String str2, Throwable th) {
            Intrinsics.checkParameterIsNotNull(str, "tag");
            Intrinsics.checkParameterIsNotNull(str2, "message");
            Intrinsics.checkParameterIsNotNull(th, "th");
        }
    }
}
