/*
 * Receives non-fatal errors and log messages, both as error records.
 */
package com.yandex.mrc;

public interface NonFatalErrorsListener {
    public void onNonFatalError(ErrorInfo error);

    public void onLogMessage(ErrorInfo message);
}
