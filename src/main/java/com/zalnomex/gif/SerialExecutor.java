package com.zalnomex.gif;

import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;

public class SerialExecutor extends QueuedExecutor {
    public SerialExecutor(Executor executor) {
        super("SerialExecutor", 1, executor, new LinkedBlockingQueue<Runnable>());
    }

    @Override
    public synchronized void execute(Runnable runnable) {
        super.execute(runnable);
    }
}
