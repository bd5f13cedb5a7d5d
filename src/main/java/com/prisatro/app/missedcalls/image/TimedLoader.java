/*
 * Runs a task on the main thread while the calling thread blocks until the task reports a result
 * through set or the timeout passes, in which case a fallback value comes back. ResultTask pairs
 * the Runnable with a one-shot latch that set releases.
 */
package com.prisatro.app.missedcalls.image;

import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.prisatro.util.Log;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public class TimedLoader<T> {
    private final String TAG = TimedLoader.class.getSimpleName();
    private Handler mHandler = new Handler(Looper.getMainLooper());

    public static abstract class ResultTask<T> implements Runnable {
        /**
         * Count of one: the first set releases the waiter and a later set only overwrites result,
         * so each load needs a fresh task.
         */
        private final CountDownLatch latch = new CountDownLatch(1);
        private T result;

        public void set(T result) {
            this.result = result;
            latch.countDown();
        }

        private T get(long timeout, TimeUnit timeUnit) throws InterruptedException, TimeoutException{
            boolean isStopped = latch.await(timeout, timeUnit);
            // await returns false when time ran out before set, which becomes a TimeoutException.
            if (!isStopped) {
                throw new TimeoutException();
            }
            return result;
        }
    }

    @Nullable
    public final T loadWithTimeout(@NonNull ResultTask<T> task, long timeout, TimeUnit timeUnit, T onTimeout) {
        // Callers must not be on the main thread: the posted task would only run there after this
        // call returns, so it would always time out.
        mHandler.post(task);
        try {
            return task.get(timeout, timeUnit);
        } catch (TimeoutException ex) {
            Log.w(TAG, "Image loading was stopped because of [timeout]:" +timeUnit.toMillis(timeout));
            // Timeout and interruption both return onTimeout.
            return onTimeout;
        } catch (InterruptedException ex) {
            Log.w(TAG, "Image loading was interrupted");
            return onTimeout;
        }
    }
}
