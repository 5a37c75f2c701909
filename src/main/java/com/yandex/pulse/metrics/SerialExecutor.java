/*
 * Wraps each task so that its end, normal or thrown, hands the next queued task to the wrapped
 * executor; active is the task handed off and is null once the queue drains.
 */
package com.yandex.pulse.metrics;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

/**
 * Runs tasks one at a time, in the order they were given, on the wrapped executor.
 */
public class SerialExecutor implements Executor {

    private final Executor executor;
    private final ArrayDeque<Runnable> tasks = new ArrayDeque<>();
    private Runnable active;

    public SerialExecutor(Executor executor) {
        this.executor = executor;
    }

    @Override
    public synchronized void execute(Runnable task) {
        tasks.offer(() -> {
            try {
                task.run();
            } finally {
                // In finally, so a throwing task does not stall the tasks queued behind it.
                scheduleNext();
            }
        });
        // Only an idle executor is started here; otherwise the running chain picks the new task
        // up.
        if (active == null) {
            scheduleNext();
        }
    }

    private synchronized void scheduleNext() {
        active = tasks.poll();
        if (active != null) {
            executor.execute(active);
        }
    }
}
