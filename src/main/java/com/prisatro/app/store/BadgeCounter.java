/*
 * Keeps a games badge count, the number of games that carry a badge and are not installed, by
 * running BadgeGamesLoader through the supplied LoaderManager and recounting each time a result
 * arrives. start() creates a fresh loader and registers a watcher for catalog version updates,
 * which in turn destroys and restarts the loader; stop() destroys the loader and unregisters the
 * watcher. The count is static, so whichever instance recounts last sets the value getBadgeCount
 * returns for all of them. resetAllBadges zeros it and notifies the listener of every instance
 * still held in the weak-keyed map.
 */
package com.prisatro.app.store;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;

import com.prisatro.app.core.AppServices;
import com.prisatro.app.social.games.BadgeGamesLoader;
import com.prisatro.app.social.games.FetcherLoader;
import com.prisatro.app.uievent.EventCallback;
import com.prisatro.app.uievent.EventSource;
import com.prisatro.app.uievent.LifecycleEventListener;
import com.prisatro.corefacade.games.GamesService;
import com.prisatro.corefacade.games.eFetchStatus;

import java.util.WeakHashMap;

/**
 * Games badge counter.
 * Starts loader on start and stops on stop.
 * Notifies listener about count change.
 */
public class BadgeCounter implements LoaderManager.LoaderCallbacks<FetcherLoader.FetchResult> {
    private final Context mContext;
    private final LoaderManager loaderManager;
    private BadgeCountListener listener;
    /**
     * True from the moment a load is started until a result with a status other than kINPROGRESS
     * arrives; refreshBadge restarts the loader only while this is false.
     */
    private boolean loading;

    private static int badgeCount = 0;
    /**
     * Weak keys let counters that are no longer referenced drop out of resetAllBadges; the Boolean
     * values are unused markers.
     */
    private static WeakHashMap<BadgeCounter, Boolean> instances = new WeakHashMap<>();

    /**
     * Watches games catalog version updates while started.
     */
    private @Nullable LifecycleEventListener catalogWatcher = null;

    public interface BadgeCountListener {
        void onBadgeCountChanged(int count);
    }

    public BadgeCounter(Context context, LoaderManager loaderManager, BadgeCountListener listener) {
        // Only the application context is kept, and it is what the loader and the install checks
        // in countBadges receive.
        mContext = context.getApplicationContext();
        this.loaderManager = loaderManager;
        this.listener = listener;

        instances.put(this, true);
    }

    public void refreshBadge() {
        Loader<FetcherLoader.FetchResult> loader = loaderManager.getLoader(BadgeGamesLoader.ID);
        // While a load is running the existing loader is reused, so its last result, if any, is
        // reported without starting another fetch.
        if (!loading) {
            loader = loaderManager.restartLoader(BadgeGamesLoader.ID, null, this);
            loading = true;
        }
        // restartLoader can return a loader whose result is still null; then nothing is reported
        // here and the count arrives later through onLoadFinished.
        FetcherLoader.FetchResult result = (loader != null) ? ((FetcherLoader) loader).getResult() : null;
        if (result != null) {
            badgeCount = StoreGameUtils.countBadges(mContext, result.collection);
            if (listener != null) {
                listener.onBadgeCountChanged(getBadgeCount());
            }
        }
    }

    @Override
    public Loader<FetcherLoader.FetchResult> onCreateLoader(int id, Bundle args) {
        return new BadgeGamesLoader(mContext);
    }

    @Override
    public void onLoadFinished(Loader<FetcherLoader.FetchResult> loader, FetcherLoader.FetchResult data) {
        handleResult(loader, data);
    }

    public void handleResult(Loader<FetcherLoader.FetchResult> loader, FetcherLoader.FetchResult data) {
        // An in-progress result is still counted but keeps loading true; any other status ends it,
        // so the next refreshBadge restarts the loader. data must be non-null because its status
        // is read directly.
        loading = (data.status == eFetchStatus.kINPROGRESS); // assume we are done when no info status returned

        badgeCount = StoreGameUtils.countBadges(mContext, data.collection);
        if (listener != null) {
            listener.onBadgeCountChanged(getBadgeCount());
        }
    }

    @Override
    public void onLoaderReset(Loader<FetcherLoader.FetchResult> loader) {}

    public int getBadgeCountValue() {
        return getBadgeCount();
    }

    public static int getBadgeCount() {
        return badgeCount;
    }

    public static void resetAllBadges() {
        badgeCount = 0;

        // Only instances still present in the weak map are visited, and each listener receives the
        // new count of 0.
        for(BadgeCounter bc: instances.keySet()) {
            if (null != bc.listener) {
                bc.listener.onBadgeCountChanged(getBadgeCount());
            }
        }
    }

    public void start() {
        // Destroying first discards any earlier loader and its cached result, so initLoader always
        // builds a new BadgeGamesLoader instead of reattaching to the old one.
        loaderManager.destroyLoader(BadgeGamesLoader.ID);
        loaderManager.initLoader(BadgeGamesLoader.ID, null, this);
        loading = true;

        // The null check keeps repeated start calls from registering a second watcher; stop clears
        // it so the next start registers again.
        if (catalogWatcher == null) {
            catalogWatcher = new CatalogVersionWatcher();
            catalogWatcher.register();
        }

    }

    public void stop() {
        loaderManager.destroyLoader(BadgeGamesLoader.ID);
        loading = false;

        if (catalogWatcher != null) {
            catalogWatcher.unregisterListener();
            catalogWatcher = null;
        }
    }

    private class CatalogVersionWatcher extends LifecycleEventListener {
        @Override
        protected EventSource createSource() {
            GamesService service = AppServices.getInstance().getGamesService();
            return new EventCallback(service, service.OnGamesCatalogVersionUpdated());
        }

        @Override
        public void onEvent() {
            // Destroying the loader and clearing loading before refreshBadge makes getLoader
            // return null and forces a restart, so a stale result from the old catalog is never
            // reported.
            loaderManager.destroyLoader(BadgeGamesLoader.ID);
            loading = false;
            // Restart loader
            refreshBadge();
        }
    }
}
