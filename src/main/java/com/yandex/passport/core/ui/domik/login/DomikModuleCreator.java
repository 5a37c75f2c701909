/*
 * Shared singleton Callable whose call() creates a fresh DomikModuleImpl every time, so INSTANCE
 * is reused while its results are not.
 */
package com.yandex.passport.core.ui.domik.login;

import java.util.concurrent.Callable;

public final class DomikModuleCreator implements Callable {
    public static final DomikModuleCreator INSTANCE = new DomikModuleCreator();

    @Override
    public final DomikModuleImpl call() {
        return new DomikModuleImpl();
    }
}
