// Stand-in for the sign-in SDK's background runner: runs the work on a new thread; cancelling
// interrupts it.
package com.yandex.passport.core.async;

public final class Task {
    public static Canceller executeAsync(Runnable work) {
        Thread thread = new Thread(work, "passport-task");
        thread.start();
        return thread::interrupt;
    }
}
