package com.prisatro.app.social.games;

import android.content.Context;

/**
 * Loader that keeps the loaded result in memory and delivers it again when started.
 */
public abstract class CachedLoader<Fetcher, Result> extends LoggingLoader<Fetcher, Result> {

    private Result mResult;

    private boolean mFetchCancelled;

    /**
     * Creates a new cached data loader.
     *
     * @param context android application context
     */
    public CachedLoader(final Context context) {
        super(context);
    }

    /**
     * Result is cached and passed to loader (if loader is started) and releases old cached result
     * (if it is different from the new one)
     * @param result loaded result
     */
    @Override
    public final void deliverResult(final Result result) {
        // After a reset nobody receives results, so the new one is released at once and never
        // cached.
        if (isReset()) {
            releaseResult(result);
            return;
        }
        final Result oldResult = mResult;
        mResult = result;
        // A stopped loader still caches the result, and it is redelivered on the next start.
        if (isStarted()) {
            super.deliverResult(result);
        }
        // Releases only when the result differs, so passing mResult back in from onStartLoading
        // keeps it alive.
        if (oldResult != null && !oldResult.equals(result)) {
            releaseResult(oldResult);
        }
    }

    @Override
    protected final void onReset() {
        super.onReset();
        // Cancels any running fetch before the cached result is released.
        onStopLoading();
        if (mResult != null) {
            releaseResult(mResult);
            mResult = null;
        }
    }

    @Override
    protected final void onStartLoading() {
        super.onStartLoading();
        if (mResult != null) {
            deliverResult(mResult);
        }
        // Shows the cached result first, then reloads if the content changed, nothing is cached
        // or the last stop cancelled a running fetch.
        if (takeContentChanged() || mResult == null || mFetchCancelled) {
            forceLoad();
        }
    }

    @Override
    protected void onForceLoad() {
        super.onForceLoad();
        // Cancels before starting, so at most one fetch is active.
        cancelFetch();
        mFetchCancelled = false;
        startFetch();
    }

    @Override
    protected void onStopLoading() {
        super.onStopLoading();
        mFetchCancelled = cancelFetch();
    }

    public final Result getResult() {
        return mResult;
    }

}
