/*
 * Holds process-wide decoder settings (log level, the executor for decoding work and a keep-alive
 * value) behind a lazily created singleton. getInstance builds a default instance through the
 * builder on first use, and later callers get that same instance. Without a supplied executor, a
 * fixed pool sized from the core count is created, and each of its threads drops itself to
 * background priority before running its work.
 */
package com.zalnomex.gif;

import android.os.Process;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public class DecoderConfig {
    private static DecoderConfig instance;

    public enum LogLevel {NONE, VERBOSE}
    private final LogLevel logLevel;
    private final ExecutorService executor;
    private final long keepAlive;

    private DecoderConfig(long keepAlive, ExecutorService executor, LogLevel logLevel) {
        // -1 is the builder's unset marker and is replaced by 40.
        this.keepAlive = (keepAlive == -1 ? 40 : keepAlive);
        this.executor = executor == null ? createThreadPool() : executor;
        this.logLevel = logLevel == null ? LogLevel.NONE : logLevel;
    }

    private static void ensureInitialized() {
        if (instance == null) {
            instance = new DecoderConfigBuilder().build();
        }
    }

    public static DecoderConfig getInstance() {
        ensureInitialized();
        return instance;
    }

    public static boolean isVerbose() { return LogLevel.VERBOSE.equals(getInstance().getLogLevel()); }

    public LogLevel getLogLevel() {
        return logLevel;
    }

    public Executor getExecutor() {
        return executor;
    }

    public long getKeepAlive() {
        return keepAlive;
    }

    private static ExecutorService createThreadPool() {
        int poolSize = poolSize();
        ThreadFactory threadFactory = new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                // The priority change runs first on each new thread, then the pool's worker loop,
                // so every task on that thread runs at background priority.
                return new Thread(new CompositeRunnable(new ThreadPriorityRunnable(Process.THREAD_PRIORITY_BACKGROUND), r));
            }
        };
        return Executors.newFixedThreadPool(poolSize, threadFactory);
    }

    private static int poolSize() {
        // pool size grows with the number of available cores
        int availableProcessors = Runtime.getRuntime().availableProcessors();
        // For example, 6 cores give 3 threads and 12 cores give 5; the pool never exceeds 5
        // threads.
        switch (availableProcessors) {
            case 1:
                return 1;
            case 2:
            case 3:
            case 4:
                return 2;
            case 5:
            case 6:
                return 3;
            case 7:
            case 8:
                return 4;
            default:
                return 5;
        }
    }

    public static class DecoderConfigBuilder {
        /**
         * Starting at -1 leaves keep-alive unset, so the constructor applies its default.
         */
        private long keepAlive = -1;
        private ExecutorService executor;
        private LogLevel logLevel;

        public DecoderConfigBuilder() {
        }

        public DecoderConfig build() {
            return new DecoderConfig(keepAlive, executor, logLevel);
        }
    }
}
