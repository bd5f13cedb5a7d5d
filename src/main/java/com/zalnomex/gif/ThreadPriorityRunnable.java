/*
 * When run, sets the calling thread's Android priority to the given value and does nothing else.
 */
package com.zalnomex.gif;

import android.os.Process;

public class ThreadPriorityRunnable implements Runnable {
    private final int priority;

    public ThreadPriorityRunnable(int priority) {
        this.priority = priority;
    }

    @Override
    public void run() {
        Process.setThreadPriority(priority);
    }
}
