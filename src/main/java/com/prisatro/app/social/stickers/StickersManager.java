/*
 * Loads the sticker drawer's pack list through a fetcher from the stickers service and sends it to
 * weakly held StickerPacksListener instances. refresh() cancels any running fetch, registers a
 * completion listener on a new fetcher, tells listeners a fetch started, then calls fetch(). Each
 * completion event reads the collection for the current filter, puts the recent pack first when it
 * has stickers, and calls onPacksReceived. Listeners added later have the current status replayed
 * to them. The latest added pack's placement id is loaded from preferences on construction and
 * saved by destroy().
 */
package com.prisatro.app.social.stickers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.support.annotation.NonNull;
import android.support.v4.content.LocalBroadcastManager;

import com.prisatro.app.core.AppServices;
import com.prisatro.app.uievent.EventSource;
import com.prisatro.app.uievent.FixedEventNotifierSource;
import com.prisatro.app.uievent.LifecycleEventListener;
import com.prisatro.call_base.TangoApplication;
import com.prisatro.corefacade.stickers.CollectionType;
import com.prisatro.corefacade.stickers.DrawerManagerFetcher;
import com.prisatro.corefacade.stickers.IFetcher;
import com.prisatro.corefacade.stickers.StickersCollection;
import com.prisatro.corefacade.stickers.StickersPack;
import com.prisatro.corefacade.stickers.eFetchStatus;
import com.prisatro.util.Log;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class StickersManager {
    /**
     * The intent and filter use the same action string, so receivers registered through
     * registerPacksReceiver get every sendPacksUpdated broadcast.
     */
    private static final Intent packsUpdatedIntent  = new Intent("STICKER_PACKS_UPDATED");
    private static final IntentFilter packsUpdatedFilter = new IntentFilter("STICKER_PACKS_UPDATED");

    /**
     * Maps each filter to the CollectionType used to pick collection items, the recent pack and
     * the analytics type.
     */
    public enum CollectionFilter {
        MIXED(CollectionType.eCollectionTypeAll),
        STICKER(CollectionType.eCollectionTypeStickersOnly),
        SURPRISE(CollectionType.eCollectionTypeSurprisesOnly);

        private final CollectionType collectionType;
        public CollectionType getCollectionType() {
            return collectionType;
        }

        private CollectionFilter(CollectionType collectionType) {
            this.collectionType = collectionType;
        }

        public boolean isValid() { return collectionType != null; }
    }

    /**
     * Read when a fetch event arrives, not when refresh() starts, so a filter changed mid-fetch
     * applies to that result.
     */
    private CollectionFilter filter = CollectionFilter.MIXED;

    /**
     * Defaults to an empty string when nothing is stored; it keeps its old value when a fetch
     * reports no latest added pack.
     */
    private String lastItem;
    private IFetcher fetcher;
    private LifecycleEventListener fetchListener;
    /**
     * Only consulted while no fetcher exists; unregisterFetcher resets it to kNOTSTARTED.
     */
    private eFetchStatus fetchStatus = eFetchStatus.kNOTSTARTED;
    /**
     * One list instance is cleared and refilled on each result, and that same instance is handed
     * to every listener.
     */
    private final List<StickersPack> packs = new ArrayList<>();
    private boolean hasRecentStickers;
    private StickersCollection collection;
    /**
     * Weak references keep the manager from holding listeners alive; cleared entries are skipped
     * but never removed.
     */
    private final Collection<WeakReference<StickerPacksListener>> listeners = new ArrayList<>(1);

    public static void sendPacksUpdated(@NonNull Context context) {
        LocalBroadcastManager.getInstance(context).sendBroadcast(packsUpdatedIntent);
    }

    public static void registerPacksReceiver(@NonNull Context context, @NonNull BroadcastReceiver receiver) {
        LocalBroadcastManager.getInstance(context).registerReceiver(receiver, packsUpdatedFilter);
    }

    public static void unregisterPacksReceiver(@NonNull Context context, @NonNull BroadcastReceiver receiver) {
        LocalBroadcastManager.getInstance(context).unregisterReceiver(receiver);
    }

    public StickersManager() {
        loadLastItem();
    }

    /**
     * Null and already-registered listeners, compared by identity, are ignored. A new listener
     * immediately gets the callback for the current status, while kNOTSTARTED triggers none.
     */
    public void addListener(StickerPacksListener listener) {
        if (listener == null) {
            return;
        }

        for (WeakReference<StickerPacksListener> weakListener : listeners) {
            if (weakListener.get() == listener) {
                return;
            }
        }

        listeners.add(new WeakReference<>(listener));

        eFetchStatus fetchStatus = getFetchStatus();
        if (fetchStatus == eFetchStatus.kERROR) {
            listener.onFetchError();
        } else if (fetchStatus == eFetchStatus.kINPROGRESS) {
            listener.onFetchStarted();
        } else if (fetchStatus == eFetchStatus.kSUCCESS) {
            listener.onPacksReceived(packs, hasRecentStickers);
        }
    }

    /**
     * Cancels any fetch before dropping listeners, so no late event reaches them, then saves
     * lastItem.
     */
    public void destroy() {
        unregisterFetcher();
        collection = null;
        listeners.clear();
        saveLastItem();
    }

    public void refresh() {
        // Dropping the old fetcher first means at most one fetch and one completion listener exist
        // at a time.
        unregisterFetcher();
        registerFetcher();

        for (WeakReference<StickerPacksListener> item : listeners) {
            StickerPacksListener listener = item.get();
            if (listener != null) {
                listener.onFetchStarted();
            }
        }

        // The completion listener is registered before fetch(), so no status report from the
        // fetcher is missed.
        fetcher.fetch();
    }

    public void setFilter(final CollectionFilter filter) {
        // A null filter falls back to MIXED.
        this.filter = filter == null ? CollectionFilter.MIXED : filter;
    }

    public static StickersPack getRecentStickers(CollectionFilter filter) {
        return AppServices.getInstance().getStickersService().getRecentStickers(filter.getCollectionType());
    }

    // not static, because recent stickers relies on Filter field.
    StickersPack getRecentPack() {
        return getRecentStickers(filter);
    }

    /**
     * Reads hasRecentStickers, which notifyListenersWithPacks sets just before calling. For
     * example, a recent pack with 3 stickers and 2 collection packs gives [recent, pack0, pack1];
     * an empty recent pack gives [pack0, pack1].
     */
    private List<StickersPack> buildPackList(StickersCollection collection, StickersPack recentPack) {
        List<StickersPack> result = new ArrayList<>();
        if (hasRecentStickers) {
            result.add(recentPack);
        }
        for (int i = 0; i < collection.getPacksCount(); i++) {
            result.add(collection.getPackAtIndex(AppServices.getInstance().getStickersService(), i));
        }
        return result;
    }

    private IFetcher createFetcher() {
        return AppServices.getInstance().getStickersService().createDrawerManagerRequest();
    }

    private eFetchStatus getFetchStatus() {
        return fetcher == null ? fetchStatus : fetcher.getStatus();
    }

    private void notifyListenersWithPacks() {
        StickersPack recentPack = getRecentPack();

        // A null recent pack or one with zero stickers leaves the recent slot out of the list.
        hasRecentStickers = recentPack != null && recentPack.getStickersCount() > 0;

        packs.clear();
        packs.addAll(buildPackList(collection, recentPack));

        for (WeakReference<StickerPacksListener> weakListener : listeners) {
            StickerPacksListener listener = weakListener.get();
            if (listener != null) {
                listener.onPacksReceived(packs, hasRecentStickers);
            }
        }
    }

    private void loadLastItem() {
        final SharedPreferences preferences = TangoApplication.getInstance().getApplicationContext().getSharedPreferences("sticker_prefs", Context.MODE_PRIVATE);
        // Uses the private "sticker_prefs" file, the same file and key that saveLastItem writes.
        lastItem = preferences.getString("last_item", "");
    }

    private void saveLastItem() {
        final SharedPreferences preferences = TangoApplication.getInstance().getApplicationContext().getSharedPreferences("sticker_prefs", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("last_item", lastItem);
        // apply() writes to disk in the background, so destroy() does not wait for the write to
        // finish.
        editor.apply();
    }

    private void registerFetcher() {
        Log.v("StickersManager", "registerFetcher()");
        fetcher = createFetcher();
        fetchListener = new LifecycleEventListener() {
            @Override
            protected EventSource createSource() {
                // Ties the listener to the completion event of the fetcher created just above.
                return new FixedEventNotifierSource(fetcher.OnComplete());
            }

            @Override
            public void onEvent() {
                Log.v("StickersManager", "onEvent()");

                fetchStatus = fetcher.getStatus();
                Log.v("StickersManager", "status: " + fetchStatus);
                // In-progress events also build and send packs, so listeners can get several
                // onPacksReceived calls during one fetch.
                if (fetchStatus == eFetchStatus.kSUCCESS || eFetchStatus.kINPROGRESS == fetchStatus) {
                    // Assumes createFetcher returns a DrawerManagerFetcher; any other IFetcher
                    // throws here.
                    collection = ((DrawerManagerFetcher) fetcher).get().items(filter.getCollectionType());

                    StickersPack latestAdded = ((DrawerManagerFetcher) fetcher).get().getLatestAdded();
                    if (latestAdded != null) {
                        lastItem = latestAdded.getPlacementId();
                    }

                    notifyListenersWithPacks();
                } else if (fetchStatus == eFetchStatus.kERROR) {
                    for (WeakReference<StickerPacksListener> weakListener : listeners) {
                        StickerPacksListener listener = weakListener.get();
                        // collection is cleared only by destroy(), so once any fetch has produced
                        // a collection, later errors are not reported and listeners keep the old
                        // packs.
                        if (listener != null && collection == null) {
                            listener.onFetchError();
                        }
                    }
                }

                // Any status other than kINPROGRESS ends the fetch: the fetcher is cancelled and
                // dropped, and the cached status goes back to kNOTSTARTED.
                if (fetchStatus != eFetchStatus.kINPROGRESS) {
                    unregisterFetcher();
                }
            }
        };

        fetchListener.register();
        Log.v("StickersManager", "addListener()");
    }

    /**
     * Does nothing when no fetch is active. fetchListener is set together with fetcher, so it is
     * non-null here.
     */
    private void unregisterFetcher() {
        if (fetcher != null) {
            fetchListener.unregisterListener();
            fetchListener = null;

            fetcher.cancel();
            fetcher = null;

            fetchStatus = eFetchStatus.kNOTSTARTED;
        }
    }
}
