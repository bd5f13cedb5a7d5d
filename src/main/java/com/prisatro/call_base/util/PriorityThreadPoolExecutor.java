/*
 * Single-thread executor that runs the most recently submitted waiting task first. execute wraps
 * each command with a priority from a counter that falls on every call, and the
 * PriorityBlockingQueue hands out the smallest priority first.
 */
package com.prisatro.call_base.util;

import java.util.concurrent.FutureTask;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class PriorityThreadPoolExecutor extends ThreadPoolExecutor {
    private AtomicInteger priorityCounter = new AtomicInteger(Integer.MAX_VALUE);
    public PriorityThreadPoolExecutor() {
        super(1, 1, 0, TimeUnit.MILLISECONDS, new PriorityBlockingQueue<Runnable>());
    }

    @Override
    public void execute(Runnable command) {
        // Example: A gets MAX_VALUE-1 and then B gets MAX_VALUE-2, so if both wait, B runs first.
        // Exceptions from the command are captured by the FutureTask instead of reaching the
        // worker thread.
        super.execute(new PriorityFutureTask(command, priorityCounter.decrementAndGet()));
    }

    public static class PriorityFutureTask extends FutureTask<Void> implements Comparable<PriorityFutureTask> {
        private int priority;

        @Override
        public int compareTo(PriorityFutureTask another) {
            return comparePriority(another);
        }

        public PriorityFutureTask(Runnable command, int priority) {
            super(command, null);
            this.priority = priority;
        }

        public int comparePriority(PriorityFutureTask another) {
            return this.priority - another.priority;
        }
    }
}
