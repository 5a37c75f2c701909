// Stand-in for the sign-in SDK's background executor: post and execute run the task on a single
// background thread; submit runs it there and waits for its result (its failure is thrown).
package com.yandex.passport.core.analytics;

import com.yandex.passport.internal.Uid;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class TaskExecutor {
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    public void post(Runnable task) {
        executor.execute(task);
    }

    public void execute(Runnable task) {
        executor.execute(task);
    }

    public <T> T submit(Callable<T> task) throws Exception {
        try {
            return executor.submit(task).get();
        } catch (ExecutionException e) {
            throw (Exception) e.getCause();
        }
    }

    /** As submit; the uid and the value name the task only. */
    public <T> T submitWithUid(Callable<T> task, Uid uid, String value) throws Exception {
        return submit(task);
    }
}
