/*
 * Connects a GamesFetcher to the CachedLoader lifecycle. startFetch creates a fetcher through
 * createFetcher and registers a listener on its completion events. Each event delivers a
 * FetchResult with the current collection and status, and any status other than kINPROGRESS stops
 * loading. onForceLoad runs the inherited sequence, which cancels any old fetch and starts a new
 * one, and then calls fetch on the fresh fetcher. cancelFetch unregisters the listener and cancels
 * the fetcher, reporting whether one was running.
 */
package com.prisatro.app.social.games;

import android.content.Context;

import com.prisatro.app.uievent.EventSource;
import com.prisatro.app.uievent.FixedEventNotifierSource;
import com.prisatro.app.uievent.LifecycleEventListener;
import com.prisatro.corefacade.games.GamesCollection;
import com.prisatro.corefacade.games.GamesFetcher;
import com.prisatro.corefacade.games.eFetchStatus;
import com.prisatro.util.Log;

/**
 * Implementation of {@link CachedLoader} for loaders, based on {@link GamesFetcher}. The loader
 * saves fetch state and fetched game list.
 */
public abstract class FetcherLoader extends CachedLoader<GamesFetcher, FetcherLoader.FetchResult> {

    public static final class FetchResult {
        public final GamesCollection collection;
        public final eFetchStatus status;

        FetchResult(GamesCollection collection, eFetchStatus status) {
            this.collection = collection;
            this.status = status;
        }
    }

    private GamesFetcher fetcher;
    private LifecycleEventListener fetcherListener;

    /**
     * Creates a new Fetcher based data loader.
     *
     * @param context android application context
     */
    public FetcherLoader(final Context context) {
        super(context);
    }

    @Override
    protected boolean cancelFetch() {
        // Returning false tells CachedLoader that no fetch was interrupted, so the next start does
        // not reload for that reason.
        if (fetcher == null) {
            return false;
        }
        Log.v(getTag(), "cancelFetcher()");
        // The listener is removed before cancelling, and both fields are cleared, so a later
        // cancelFetch returns false.
        fetcherListener.unregisterListener();
        fetcherListener = null;
        fetcher.cancel();
        fetcher = null;
        return true;
    }

    @Override
    protected void startFetch() {
        fetcher = createFetcher();
        fetcherListener = new LifecycleEventListener() {
            @Override
            protected EventSource createSource() {
                // Reads the fetcher field when the source is created, which is the fetcher
                // assigned just above.
                return new FixedEventNotifierSource(fetcher.OnComplete());
            }

            @Override
            protected void onEvent() {
                final eFetchStatus status = fetcher.getStatus();
                if (Log.i()) {
                    Log.i(getTag(), String.format("onEvent(%s)", status));
                }
                if (status == eFetchStatus.kERROR) {
                    Log.e(getTag(), "Fetcher error");
                }
                // A result is delivered for every status, kINPROGRESS included, before deciding
                // whether to stop loading.
                deliverResult(new FetchResult(fetcher.get(), status));
                if (status != eFetchStatus.kINPROGRESS) {
                    stopLoading();
                }
            }
        };
        fetcherListener.register();
        Log.v(getTag(), "initEventListener()");
    }

    @Override
    protected void onForceLoad() {
        super.onForceLoad();
        // fetcher is assigned by startFetch inside super.onForceLoad, so this call has to come
        // after it.
        fetcher.fetch();
    }

}
