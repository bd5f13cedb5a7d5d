/*
 * Runs several runnables one after another on the calling thread, in the order they were passed.
 */
package com.zalnomex.gif;

public class CompositeRunnable implements Runnable {
    private final Runnable[] runnables;

    public CompositeRunnable(Runnable... runnables) {
        this.runnables = runnables;
    }

    @Override
    public void run() {
        for (Runnable r : runnables) {
            r.run();
        }
    }
}
