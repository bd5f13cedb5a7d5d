/*
 * Base for content sources that compute a result off the main thread and then notify one observer.
 * A subclass calls executeOnMain, which waits for core initialization before startTask. LoadTask
 * then runs computeInBackground on a worker thread, and onPostExecute passes the result to
 * onTaskDone on the main thread. onTaskDone clears the loading flag and notifies the observer.
 * refresh cancels a running task and drops the observer, so a late result reaches no one.
 */
package com.prisatro.app.music;

import android.os.AsyncTask;

import com.prisatro.call_base.TangoApplication;
import com.prisatro.util.Log;

public abstract class DataLoader implements ContentData {

    private static final String TAG = DataLoader.class.getCanonicalName();

    protected ContentData.DataObserver listener = null;
    private LoadTask task = null;
    /**
     * Starts true, so isLoading reports loading before any task has run; only onTaskDone clears
     * it.
     */
    private boolean loading = true;

    /**
     * The result is ignored here; an override that keeps it still needs this base call to end
     * loading and notify the observer.
     */
    protected void onTaskDone(Object result) {
        loading = false;
        notifyListener();
    }

    protected void startTask(Object... arg) {
        task = new LoadTask();
        task.execute(arg);
    }

    protected void executeOnMain(final Object... params) {
        TangoApplication.getInstance().runAfterCoreInitialization(new Runnable() {
            @Override public void run() {
                startTask(params);
            }
        });
    }

    protected void notifyListener() {
        if (listener != null) {
            listener.onDataChanged();
        }
    }

    @Override public void addObserver(DataObserver listener) {
        this.listener = listener;
    }

    @Override public void refresh() {
        // cancel and release reference
        if (task != null && !task.isCancelled()) {
            task.cancel(true);
            listener = null;
        }
    }

    @Override public boolean isFailed() {
        return false;
    }

    @Override public boolean isLoading() {
        return loading;
    }

    protected Object computeInBackground(Object... params) { return null; }

    protected class LoadTask extends AsyncTask<Object, Void, Object> {

        @Override protected Object doInBackground(Object... params) {
            if (isCancelled())
                return null;
            Object result = null;
            // An exception is logged and turns into a null result, so onPostExecute still runs and
            // loading still ends.
            try {
                result = computeInBackground(params);
            } catch (Exception e) {
                Log.e(TAG, e.getMessage());
            }
            return result;
        }

        @Override protected void onPostExecute(Object result) {
            onTaskDone(result);
        }
    }
}
