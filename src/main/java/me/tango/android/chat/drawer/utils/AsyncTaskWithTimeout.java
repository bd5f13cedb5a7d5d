package me.tango.android.chat.drawer.utils;

import android.os.AsyncTask;
import android.os.Handler;

/***
 * AsyncTask that has timeout. If no result is delivered to onPostExecuteWithTimeout within timeout
 * this task should deliver results to onCancelled and only if it not delivered it will deliver
 * to onPostExecuteWithTimeout.
 */
public abstract class AsyncTaskWithTimeout<Params, Progress, Result> extends AsyncTask<Params, Progress, Result> {

    private final Timeout timeout;

    public AsyncTaskWithTimeout(Handler handler, long taskTimeout) {
        this(handler, taskTimeout, false);
    }

    public AsyncTaskWithTimeout(Handler handler, long taskTimeout, final boolean mayInterruptIfRunning) {
        timeout = new Timeout(handler, taskTimeout) {
            @Override
            protected void reportTimeout() {
                // On timeout the task is cancelled, so its result goes to onCancelled with
                // timeoutTriggered true and never to onPostExecuteWithTimeout.
                cancel(mayInterruptIfRunning);
            }
        };
    }

    @Override
    protected void onPreExecute() {
        // The timer starts here, on the thread that calls execute(), so the timeout counts from
        // execute() and not from when doInBackground starts.
        timeout.monitor();
    }

    @Override
    protected final void onPostExecute(Result result) {
        onPostExecuteWithTimeout(result);
        timeout.reportResultDelivered();
    }

    protected abstract void onPostExecuteWithTimeout(Result result);

    @Override
    protected final void onCancelled(Result result) {
        // This tells a cancel caused by the timeout apart from a cancel() called directly by a
        // caller.
        onCancelled(result, timeout.isTimeoutTriggered());
    }

    protected abstract void onCancelled(Result result, boolean timeoutTriggered);
}
