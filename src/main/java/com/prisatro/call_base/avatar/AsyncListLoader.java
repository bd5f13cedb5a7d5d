package com.prisatro.call_base.avatar;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Keeps data delivered by a Loader separate from fully processed data.
 * E - represents processed item type that is delivered to the {@link ListCallback}
 * C - represents data source type that should be returned by {@link #createLoader} and further used in {@link #fillData}
 */
public abstract class AsyncListLoader<E, C> {

    /**
     * Receives each fully processed list on the UI thread, as a new list instance on every
     * delivery.
     */
    public interface ListCallback<T> {
        void setEntertainments(List<T> entertainments);
    }

    private final int loaderId;
    /**
     * Held weakly so the loader never keeps the list owner alive. Once the owner is collected,
     * results are dropped.
     */
    private WeakReference<ListCallback<E>> callback;

    public AsyncListLoader(int loaderId) {
        this.loaderId = loaderId;
    }

    public void setCallback(ListCallback<E> callback) {
        this.callback = new WeakReference<>(callback);
    }

    public void startLoading(@NonNull Context context, @NonNull LoaderManager loaderManager) {
        loaderManager.restartLoader(loaderId, null, new ListLoaderCallbacks(context));
    }

    /**
     * Runs on the UI thread. setCallback must have been called before the first result arrives.
     */
    private void deliverResult(@NonNull List<E> result) {
        ListCallback<E> cb = callback.get();
        if (cb != null) {
            cb.setEntertainments(result);
        }
    }

    /**
     * In background thread process data loaded by given {@link #createLoader} and pass results into resultsList to deliver on UI thread
     * @param data        data to process
     * @param resultsList list to fill with new processed data
     */
    protected abstract void fillData(C data, List<E> resultsList);

    /**
     * In UI thread provide concrete Loader implementation
     * @param context loader context
     */
    protected abstract Loader<C> createLoader(Context context);

    /**
     * Keeps the context passed to startLoading and hands it to createLoader.
     */
    private class ListLoaderCallbacks implements LoaderManager.LoaderCallbacks<C> {

        private final Context mContext;

        private ListLoaderCallbacks(Context context) {
            mContext = context;
        }

        @Override
        public Loader<C> onCreateLoader(int id, Bundle args) {
            return createLoader(mContext);
        }

        /**
         * Every finished load starts its own task, so each reload produces a separate delivery.
         */
        @Override
        public void onLoadFinished(Loader<C> loader, C data) {
            // use async task to process loaded data
            new LoadTask<>(data, AsyncListLoader.this).execute();
        }

        /**
         * Nothing to release here. The last delivered list stays with the callback.
         */
        @Override
        public void onLoaderReset(Loader<C> loader) {
        }

    }

    /**
     * Static, with a weak reference, so a pending task does not keep the AsyncListLoader alive.
     */
    private static final class LoadTask<E, C> extends AsyncTask<Void, Void, Void> {

        private final C param;
        private final WeakReference<AsyncListLoader<E, C>> loaderRef;
        private List<E> results;

        private LoadTask(C param, AsyncListLoader<E, C> loader) {
            this.param = param;
            this.loaderRef =  new WeakReference<>(loader);
        }

        @Override
        protected Void doInBackground(Void... params) {
            final AsyncListLoader<E, C> loader = loaderRef.get();
            if (loader != null) {
                // A new list is built on every run, so a list already delivered is never refilled.
                results = new ArrayList<>();
                loader.fillData(param, results);
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            // results is null only when the loader was already gone in the background step. A
            // cleared weak reference stays cleared, so deliverResult never receives null.
            final AsyncListLoader<E, C> loader = loaderRef.get();
            if (loader != null) {
                loader.deliverResult(results);
            }
        }

    }

}
