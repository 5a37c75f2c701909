// Part of the Java replacement of the MRC SDK's native core: the errors its native core reported, as plain values with a message.
package com.yandex.mrc.ride;

import com.yandex.mrc.UnavailableForLegalReasonsError;
import com.yandex.runtime.DiskCorruptError;
import com.yandex.runtime.DiskFullError;
import com.yandex.runtime.DiskWriteAccessError;
import com.yandex.runtime.Error;
import com.yandex.runtime.LocalError;
import com.yandex.runtime.network.RemoteError;

import java.io.IOException;
import java.nio.file.AccessDeniedException;

/**
 * Builds the runtime Error kinds as plain values that carry a message, and maps IOExceptions onto
 * them. of() unwraps a Failure to the Error it carries. Otherwise it picks a write-access error by
 * exception type or message text, then a disk-full error by message text, and falls back to a
 * local error.
 */
final class Errors {
    private static class Base implements Error {
        private final String message;

        Base(String message) {
            this.message = message;
        }

        @Override
        public boolean isValid() {
            return true;
        }

        @Override
        public String toString() {
            return getClass().getSimpleName() + ": " + message;
        }
    }

    private static final class Local extends Base implements LocalError {
        Local(String message) { super(message); }
    }

    private static final class DiskFull extends Base implements DiskFullError {
        DiskFull(String message) { super(message); }
    }

    private static final class DiskWriteAccess extends Base implements DiskWriteAccessError {
        DiskWriteAccess(String message) { super(message); }
    }

    private static final class DiskCorrupt extends Base implements DiskCorruptError {
        DiskCorrupt(String message) { super(message); }
    }

    private static final class Remote extends Base implements RemoteError {
        Remote(String message) { super(message); }
    }

    private static final class Legal extends Base implements UnavailableForLegalReasonsError {
        private final String description;
        private final Code code;

        Legal(String description, Code code) {
            super(code + " " + description);
            this.description = description;
            this.code = code;
        }

        @Override
        public String getDescription() {
            return description;
        }

        @Override
        public Code getCode() {
            return code;
        }
    }

    /** Carries an Error through code that throws IOException. */
    static final class Failure extends IOException {
        final Error error;

        Failure(Error error) {
            super(error.toString());
            this.error = error;
        }
    }

    static Error local(String message) {
        return new Local(message);
    }

    static Error writeAccess(String message) {
        return new DiskWriteAccess(message);
    }

    static Error corrupt(String message) {
        return new DiskCorrupt(message);
    }

    static Error remote(String message) {
        return new Remote(message);
    }

    /** reason is the name of an UnavailableForLegalReasonsError.Code; an unknown one is UNKNOWN. */
    static Error legal(String reason, String description) {
        UnavailableForLegalReasonsError.Code code = UnavailableForLegalReasonsError.Code.UNKNOWN;
        // The loop checks every code without stopping, so a name that matches replaces UNKNOWN,
        // and a reason that matches no name leaves it UNKNOWN.
        for (UnavailableForLegalReasonsError.Code c : UnavailableForLegalReasonsError.Code.values()) {
            if (c.name().equals(reason)) {
                code = c;
            }
        }
        return new Legal(description, code);
    }

    static Error of(IOException e) {
        if (e instanceof Failure) {
            return ((Failure) e).error;
        }
        String message = String.valueOf(e.getMessage());
        if (e instanceof AccessDeniedException || message.contains("Permission denied")) {
            return new DiskWriteAccess(message);
        }
        if (message.contains("No space left")) {
            return new DiskFull(message);
        }
        return new Local(message);
    }
}
