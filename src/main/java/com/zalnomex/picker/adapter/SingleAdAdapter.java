/*
 * Shows at most one ad cell, at position 0, inserting or removing it as ad availability and the
 * showAds switch change. The constructor subscribes to the shared ad provider for a feed loader.
 * loadAds asks that loader for a feed view, and onLoaderReady starts loading that view on the main
 * thread. Each state change goes through updateItemVisibility, which sends a single insert or
 * remove notification when needed. All subscriptions sit in one composite that release cancels.
 */
package com.zalnomex.picker.adapter;

import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.zalnomex.core.AdProvider;
import com.zalnomex.core.feed.AdsDisabledException;
import com.zalnomex.core.feed.FeedException;
import com.zalnomex.core.feed.FeedListener;
import com.zalnomex.core.feed.FeedLoader;
import com.zalnomex.core.feed.FeedRequest;
import com.zalnomex.core.feed.FeedView;
import com.zalnomex.core2.Recyclable;
import com.zalnomex.core2.WrappedException;
import com.zalnomex.util.CrashReporter;
import com.zalnomex.util.DebugLog;

import java.util.Set;

public class SingleAdAdapter extends RecyclerView.Adapter<FadeCellHolder> {
    // Loader
    private final FeedRequest adProvider;
    private final Set<Recyclable> holders;
    private boolean compact;
    private FeedView loader;
    private boolean loaded = false;
    private boolean adsDisabled = false;

    // Decoration
    private boolean isLoading = false;
    private boolean showAds = false;
    private boolean itemShown = false;

    // Subscriptions
    private rx.subscriptions.CompositeSubscription subscriptions = new rx.subscriptions.CompositeSubscription();

    private FeedListener loaderListener = new FeedListener() {
    };

    /**
     * @param holders  collection of holders of this adapter.
     */
    public SingleAdAdapter(FeedRequest adProvider, @android.support.annotation.NonNull Set<Recyclable> holders, boolean compact) {
        this.adProvider = adProvider;
        this.holders = holders;
        this.compact = compact;
        // Loading starts as soon as the adapter is built, but no item appears until
        // setShowAds(true) has also been called.
        requestLoader();
    }

    public SingleAdAdapter(FeedRequest feedRequest, @android.support.annotation.NonNull Set<Recyclable> holders) {
        this(feedRequest, holders, false);
    }

    public void release() {
        subscriptions.unsubscribe();
        if (loader != null) {
            loader.removeListener(loaderListener);
        }
    }

    private void requestLoader() {
        subscriptions.add(AdProvider.getInstance().subscribeLoader(
                this::loadAds,
                SingleAdAdapter::logLoadError));
    }

    private static void logLoadError(Throwable throwable) {
        DebugLog.debugWithThrowable("SingleAdAdapter",
                throwable,
                "No ads available.");
    }

    private void loadAds(FeedLoader loader) {
        // The feed request runs on the computation scheduler, and its results arrive on the main
        // thread, where the RecyclerView notifications in updateItemVisibility must happen.
        subscriptions.add(loader.loadFeed(adProvider)
                .subscribeOn(rx.schedulers.Schedulers.computation())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(this::onLoaderReady,
                        this::onAdError));
    }

    private void onAdError(Throwable error) {
        // Clearing loaded first hides any item already shown. Disabled ads and a missing
        // configuration are only logged, and every other error goes to the crash reporter.
        loaded = false;
        updateItemVisibility();
        if (error instanceof AdsDisabledException) {
            Log.e("SingleAdAdapter", "Ads disabled for your application.");
        } else if (error instanceof FeedException) {
            Log.e("SingleAdAdapter", "No suitable ads configuration for your application.");
        } else {
            CrashReporter.report(new WrappedException("SingleAdAdapter::canNotCreateLoader()", error));
        }
    }

    private void onLoaderReady(FeedView adLoader) {
        // The loader is stored before loaded becomes true, so updateItemVisibility can call
        // loader.isPlaying() without a null check.
        loader = adLoader;
        loaded = true;
        isLoading = true;
        loader.addListener(loaderListener);
        loader.load();
        updateItemVisibility();
    }

    @Override
    public FadeCellHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createAdHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(FadeCellHolder holder, int position) {
        bindAdHolder(holder, position);
    }

    public FadeCellHolder createAdHolder(ViewGroup parent, int viewType) {
        int position = loader == null
                ? -2
                : loader.getPosition();
        FadeCellHolder holder = FadeCellHolder.create(parent.getContext(), compact,
                position);

        holders.add(holder);

        return holder;
    }

    public void bindAdHolder(FadeCellHolder holder, int position) {
        // Content is attached only when a loader exists, isLoading is false and the loader returns
        // a view. Otherwise the holder stays as it was created.
        if (loader != null && !isLoading) {
            View contentView = loader.getView();

            if (contentView != null) {
                holder.showContent(contentView);
            }
        }
    }

    public void setShowAds(boolean showAds) {
        this.showAds = showAds;
        updateItemVisibility();
    }

    private void updateItemVisibility() {
        // loaded is true only after onLoaderReady has set loader, so the short-circuit never calls
        // isPlaying on a null loader. For example, showAds true, loaded true and a loader that is
        // not playing give visible true.
        boolean visible = showAds && loaded && !adsDisabled && !loader.isPlaying();

        // itemShown records what the list was last told, so calling setShowAds(true) twice inserts
        // only once.
        if (visible && !itemShown) {
            itemShown = true;

            notifyItemInserted(0);
        } else if (!visible && itemShown) {
            itemShown = false;

            notifyItemRemoved(0);
        }

    }

    @Override
    public int getItemCount() {
        // The count follows itemShown rather than recomputing visibility, so it stays in step with
        // the insert and remove notifications already sent.
        return itemShown
                ? 1
                : 0;
    }
}
