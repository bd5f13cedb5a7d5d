/*
 * Base for the games loaders. Each lifecycle callback of the support Loader logs its own name
 * under the subclass's getTag, and deliverResult and onContentChanged also pass on to Loader. It
 * declares cancelFetch, startFetch and createFetcher for subclasses to implement, plus an empty
 * releaseResult they may override.
 */
package com.prisatro.app.social.games;

import android.content.Context;
import android.support.v4.content.Loader;

import com.prisatro.util.Log;

/**
 * Loader base class that logs its lifecycle callbacks.
 */
public abstract class LoggingLoader<Fetcher, Result> extends Loader<Result> {

    /**
     * Creates a new loader.
     *
     * @param context android application context
     */
    public LoggingLoader(final Context context) {
        super(context);
    }

    @Override
    public void deliverResult(Result data) {
        Log.v(getTag(), "deliverResult()");
        super.deliverResult(data);
    }

    @Override
    public void onContentChanged() {
        Log.v(getTag(), "onContentChanged()");
        super.onContentChanged();
    }

    @Override
    protected void onAbandon() {
        Log.v(getTag(), "onAbandon()");
    }

    @Override
    protected void onForceLoad() {
        Log.v(getTag(), "onForceLoad()");
    }

    @Override
    protected void onReset() {
        Log.v(getTag(), "onReset()");
    }

    @Override
    protected void onStartLoading() {
        Log.v(getTag(), "onStartLoading()");
    }

    @Override
    protected void onStopLoading() {
        Log.v(getTag(), "onStopLoading()");
    }

    protected abstract boolean cancelFetch();

    protected abstract void startFetch();

    protected abstract String getTag();

    /**
     * No-op by default; CachedLoader calls it for results it drops or replaces, so a subclass can
     * override it to free their resources.
     */
    protected void releaseResult(final Result result) {
    }

    protected abstract Fetcher createFetcher();
}
