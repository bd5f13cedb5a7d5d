/*
 * Wraps another executor so that only one submitted task runs at a time, while the others wait in
 * an unbounded queue until the running task finishes.
 */
package com.zalnomex.gif;

import com.facebook.common.executors.ConstrainedExecutorService;

import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;

public class SerialExecutor extends ConstrainedExecutorService {
    public SerialExecutor(Executor executor) {
        super("SerialExecutor", 1, executor, new LinkedBlockingQueue<Runnable>());
    }

    @Override
    public synchronized void execute(Runnable runnable) {
        super.execute(runnable);
    }
}
