package com.yandex.mrc.cameramanager.utils;

import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

/**
 * <p>Wrapper class for storing single value.</p>
 *
 * <p>Implemented as a queue with not more than one value stored.</p>
 * @param <T> Type of the stored value
 */
public class ConcurrentVar<T> {
    /**
     * Guards value. Every read and write of value happens with this lock held, apart from
     * construction.
     */
    private final ReentrantLock lock = new ReentrantLock();
    private final Condition condition = lock.newCondition();

    private T value = null;

    /**
     * <p>Constructs ConcurrentVar with empty queue</p>
     */
    public ConcurrentVar() {
    }

    /**
     * <p>Constructs ConcurrentVar with value</p>
     *
     * @param value Stored value
     */
    public ConcurrentVar(T value) {
        // A null argument gives the same empty state as the no-argument constructor.
        this.value = value;
    }

    /**
     * <p>Reads and removes stored value, clears storage</p>
     *
     * @return Stored value or null if no value stored
     */
    private T readAndClear() {
        // The caller must hold the lock.
        T result = value;
        value = null;
        return result;
    }

    /**
     * <p>Puts value into queue</p>
     *
     * @param newValue Value to store
     */
    public void set(T newValue) {
        lock.lock();
        try {
            // A value that has not been taken is overwritten, so only the latest one survives.
            // Storing null empties the slot, and a waiter woken by that waits again.
            value = newValue;
            condition.signal();
        } finally {
            lock.unlock();
        }
    }

    /**
     * <p>Waits until a value is stored, reads and removes it, clears storage</p>
     *
     * @return Stored object
     * @throws InterruptedException In case of interruption
     */
    public T take() throws InterruptedException {
        // An interrupt while waiting for the lock also ends the call with InterruptedException.
        lock.lockInterruptibly();
        try {
            // This is a loop and not an if, because wakeups may be spurious and another taker may
            // clear the value first.
            while (this.value == null) {
                condition.await();
            }
            return readAndClear();
        } finally {
            lock.unlock();
        }
    }

    /**
     * <p>Reads and removes stored value, clears storage</p>
     *
     * @return Stored value or null if no value stored
     */
    public T tryTake() {
        lock.lock();
        try {
            // Never blocks; returns null when the slot is empty.
            T result = readAndClear();
            return result;
        } finally {
            lock.unlock();
        }
    }
}
