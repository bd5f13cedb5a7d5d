/*
 * Store page for partner games: a header with an auto-scrolling banner pager and a horizontal row
 * of installed games sits above a list of games that are not installed. loadContent starts two
 * loaders; games-loader results refresh install state, the installed row and the list, while
 * banner-loader results refill the pager and jump to its first page. A Handler advances the banner
 * at a configured interval; a drag pauses it and releasing resumes it. When the page becomes
 * visible to the user it returns to the first banner, restarts scrolling and zeros every badge
 * counter; when it is hidden it clears game badges and stops scrolling. onViewCreated and
 * onActivityCreated read headerView, so onCreateHeader must have inflated it first, and visibility
 * changes are acted on only after onStart has created the handler.
 */
package com.prisatro.app.store;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;

import com.prisatro.app.R;
import com.prisatro.app.adapter.PartnerGameListAdapter;
import com.prisatro.app.core.AppServices;
import com.prisatro.app.social.games.FetcherLoader;
import com.prisatro.app.social.games.SdkGamesBannerLoader;
import com.prisatro.app.social.games.SdkGamesLoader;
import com.prisatro.app.widget.LoopViewPager;
import com.prisatro.call_base.annotation.Breadcrumb;
import com.prisatro.call_base.util.BILogger;
import com.prisatro.corefacade.breadcrumbs.UILocation;
import com.prisatro.corefacade.games.ActionLocation;
import com.prisatro.corefacade.games.GamesCollection;
import com.prisatro.corefacade.games.SDKGame;
import com.prisatro.corefacade.games.eFetchStatus;

import java.lang.ref.WeakReference;
import java.util.List;

@Breadcrumb(location = UILocation.BC_PARTNER_GAMES)
public class StorePageFragmentPartnerGames extends StorePageListFragment implements LoaderManager.LoaderCallbacks<FetcherLoader.FetchResult>, AbsListView.OnScrollListener {
    private InstalledGamesAdapter installedAdapter;
    private GamesBannerAdapter bannerAdapter;
    private LoopViewPager bannerPager;

    private View headerView;
    private View installedHeaderView;

    /**
     * Last collection from a successful games load, kept so hideAndReset can clear its badges; set
     * to null after an error.
     */
    private GamesCollection games;

    /**
     * Becomes false in landscape per computeBannerSizes; the pager then stays hidden even when
     * banners are loaded.
     */
    private boolean bannerVisible = true;
    private static class BannerAutoScrollHandler extends Handler {
        /**
         * A weak reference so a task still queued on the handler does not keep the pager alive;
         * once it is gone the tasks do nothing and stop rescheduling.
         */
        private final WeakReference<LoopViewPager> pagerRef;
        private final Runnable autoScrollTask;
        private final int intervalMs;

        protected BannerAutoScrollHandler(LoopViewPager pager) {
            super();

            pagerRef = new WeakReference<>(pager);

            autoScrollTask = new Runnable() {
                @Override
                public void run() {
                    LoopViewPager pager = pagerRef.get();
                    if (pager != null) {
                        int count = pager.getAdapter().getCount();
                        if (count > 0) {
                            // Example: with 5 banners and current item 4, (4 + 1) % 5 = 0 wraps
                            // back to the first banner.
                            pager.setCurrentItem((pager.getCurrentItem() + 1) % count, true);
                        }

                        // Clearing the queue before reposting keeps exactly one pending task, so
                        // repeated calls never stack extra scrolls within one interval.
                        BannerAutoScrollHandler.this.removeCallbacksAndMessages(null);
                        BannerAutoScrollHandler.this.postDelayed(autoScrollTask, intervalMs);
                    }
                }
            };
            // The configured value is in seconds, defaulting to 4, which gives a 4000 ms interval.
            final int timeSeconds = AppServices.getInstance().getConfigService().getConfiguratorParamAsInt("autoscrollGamesBannerTimeInterval", 4);
            intervalMs = timeSeconds * 1000; // Interval is in ms
        }

        public void scrollToPosition(int position) {
            // Cancels any pending auto-scroll so it cannot fire between the jump and the restart
            // that the task schedules.
            removeCallbacksAndMessages(null); // Remove any scheduled messages

            final Runnable scrollTask = new ScrollToPositionTask(position);

            post(scrollTask);
        }

        public void startAutoScroll() {
            removeCallbacksAndMessages(null);

            postDelayed(autoScrollTask, intervalMs);
        }

        public void stopAutoScroll() {
            removeCallbacksAndMessages(null);
        }

        class ScrollToPositionTask implements Runnable {
                private final int position;

                public ScrollToPositionTask(int position) {
                    this.position = position;
                }

                @Override
                public void run() {
                    LoopViewPager pager = pagerRef.get();
                    if (pager != null) {
                        // Switch with zero duration to avoid physical scroll
                        pager.setCurrentItem(position, false);

                        // Fire auto-scroll
                        BannerAutoScrollHandler.this.removeCallbacksAndMessages(null);
                        BannerAutoScrollHandler.this.postDelayed(autoScrollTask, intervalMs);
                    }
                }
        }
    }

    private BannerAutoScrollHandler autoScrollHandler;

    @Override
    public Loader<FetcherLoader.FetchResult> onCreateLoader(int id, Bundle args) {
        return createLoader(id, args);
    }

    @Override
    public void onLoadFinished(Loader<FetcherLoader.FetchResult> loader, FetcherLoader.FetchResult data) {
        handleLoadResult(loader, data);
    }

    @Override
    public void onLoaderReset(Loader<FetcherLoader.FetchResult> loader) {}

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        installedAdapter = new InstalledGamesAdapter(actions);
        bannerAdapter = new GamesBannerAdapter(
                getActivity(),
                new GamesBannerAdapter.OnBannerClickListener() {
                    @Override
                    public void onBannerClicked(SDKGame game, int position) {
                        // A tap on the current banner opens the game; a tap on a neighbouring
                        // banner, visible in the side padding because clipping to padding is off,
                        // jumps to it instead.
                        if (bannerPager.getCurrentItem() == position) {
                            actions.onGameSelected(game, ActionLocation.Banner, position);
                        } else {
                            autoScrollHandler.scrollToPosition(position);
                        }
                    }
                }
        );

        bannerPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            // Remembers that a drag began, so only the idle state that ends a user drag restarts
            // auto-scroll; idle after the handler's own scroll is ignored because its task has
            // already reposted itself.
            int lastScrollState = Integer.MIN_VALUE;

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

            @Override
            public void onPageSelected(int position) {}

            @Override
            public void onPageScrollStateChanged(int state) {
                if (state == ViewPager.SCROLL_STATE_DRAGGING) {
                    autoScrollHandler.stopAutoScroll();
                    lastScrollState = state;
                } else if (state == ViewPager.SCROLL_STATE_IDLE && lastScrollState == ViewPager.SCROLL_STATE_DRAGGING) {
                    autoScrollHandler.startAutoScroll();
                    lastScrollState = Integer.MIN_VALUE;
                }
            }
        });

        bannerPager.setAdapter(bannerAdapter);
        bannerPager.setClipToPadding(false);

        RecyclerView recyclerView = (RecyclerView) installedHeaderView.findViewById(R.id.collection);
        recyclerView.setOverScrollMode(RecyclerView.OVER_SCROLL_NEVER);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(installedAdapter);

        super.onActivityCreated(savedInstanceState);
    }

    public FetcherLoader createLoader(int id, Bundle args) {
        if (id == SdkGamesLoader.ID) {
            return new SdkGamesLoader(getActivity());
        } else if (id == SdkGamesBannerLoader.ID) {
            return new SdkGamesBannerLoader(getActivity());
        }
        // Any other id yields no loader.
        return null;
    }

    public void handleLoadResult(Loader<FetcherLoader.FetchResult> loader, FetcherLoader.FetchResult result) {
        final int id = loader.getId();
        if (id == SdkGamesLoader.ID) {
            // A null or failed result clears the cached games and shows the error text; the
            // adapters below still run with a null collection and so become empty.
            if (result == null || result.status == eFetchStatus.kERROR) {
                games = null; // reset cached list
                emptyView.setText(R.string.content_selector_error);
            } else {
                emptyView.setText(R.string.content_selector_empty);
                // Install times are updated before sortByInstallTime reads them.
                StoreGameUtils.updateInstallState(getActivity(), result.collection);
                games = result.collection; // cache games
            }
            final GamesCollection collection = (result != null) ? result.collection : null;
            installedAdapter.setGames(StoreGameUtils.sortByInstallTime(getActivity(), collection));
            // exclude installed games from non-installed list
            final List<SDKGame> not_installed = StoreGameUtils.filterGames(getActivity(), collection,
                    StoreGameUtils.GamesFilter.ADD_IF_NOT_INSTALLED_NON_CHANNEL);
            // The list holds non-channel games that are either not installed or sticky, so a
            // sticky installed game can appear both here and in the installed row.
            getAdapter().setGames(not_installed);
        } else if (id == SdkGamesBannerLoader.ID) {
            // load banner games
            final List<SDKGame> games = StoreGameUtils.filterGames(getActivity(), (result != null) ? result.collection : null,
                    StoreGameUtils.GamesFilter.ADD_ALL);
            bannerAdapter.setGames(games);
            // New banners always start from the first page, switched without animation.
            bannerPager.setCurrentItem(0, false);
        }
        // Runs after either loader so header sections hide when their adapters are empty.
        updateVisibility();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        bannerPager = (LoopViewPager)headerView.findViewById(R.id.games_slider);
        final int[] sizes = StoreGameUtils.computeBannerSizes(getActivity());
        // sizes[3] is 0 only in portrait; sizes[1] and sizes[2] give the banner height and equal
        // side padding that centre it.
        bannerVisible = (sizes[3] == 0);
        if (bannerVisible) {
            bannerPager.getLayoutParams().height = sizes[1];
            bannerPager.setPadding(sizes[2], 0, sizes[2], 0);
        } else {
            bannerPager.setVisibility(View.GONE);
        }

        installedHeaderView = headerView.findViewById(R.id.header_installed);

        listView.setOnScrollListener(this);
    }

    @Override
    protected void onCreateHeader(LayoutInflater inflater) {
        if (headerView == null) {
            // The header is inflated once and reused if onCreateHeader runs again; isSelectable
            // false keeps it from being clicked as a list item.
            headerView = LayoutInflater.from(getContext()).inflate(R.layout.store_page_list_header, listView, false);
        }

        View top_padding = headerView.findViewById(R.id.top_store_header);
        top_padding.setVisibility(showsTopPadding() ? View.VISIBLE : View.GONE);
        listView.addHeaderView(headerView, null, false);
    }

    @Override
    public void loadContent() {
        // Both loaders report to this fragment, and handleLoadResult tells them apart by loader
        // id.
        StoreGameUtils.initOrRestartLoader(getLoaderManager(), SdkGamesLoader.ID, this);
        StoreGameUtils.initOrRestartLoader(getLoaderManager(), SdkGamesBannerLoader.ID, this);
    }


    @Override
    protected PartnerGameListAdapter createAdapter() {
        return new PartnerGameListAdapter();
    }

    private void updateVisibility() {
        int installed = installedAdapter.getItemCount();
        int banners = bannerAdapter.getCount();

        bannerPager.setVisibility((banners > 0) && bannerVisible ? View.VISIBLE : View.GONE);

        installedHeaderView.setVisibility((installed > 0) ? View.VISIBLE : View.GONE);
        headerView.requestLayout();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Created once and kept; until then setUserVisibleHint ignores visibility changes.
        if (autoScrollHandler == null) {
            autoScrollHandler = new BannerAutoScrollHandler(bannerPager);
        }
    }

    @Override
    public void onBecomeVisible() {
        super.onBecomeVisible();
        if (getUserVisibleHint()){
            showFirstBanner();
        }
    }

    public void onDestroyFragmentView() {
        // Only a page still visible to the user needs its badges cleared and scroll stopped; both
        // loaders are then destroyed so the next view starts fresh loads.
        if (getUserVisibleHint()){
            hideAndReset();
        }
        getLoaderManager().destroyLoader(SdkGamesLoader.ID);
        getLoaderManager().destroyLoader(SdkGamesBannerLoader.ID);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        boolean oldVisible = getUserVisibleHint();
        // Reads the old hint before super updates it, so only a real change, once the handler
        // exists, starts or stops the banner.
        if(oldVisible != isVisibleToUser && autoScrollHandler != null){
            if (isVisibleToUser){
                showFirstBanner();
            } else {
                hideAndReset();
            }

        }
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            BILogger.getInstance().setUiContext(BILogger.GAMES_TAB);
        }
    }

    private void showFirstBanner(){
        // Force switching to the first item
        bannerPager.setCurrentItem(0, false);
        autoScrollHandler.startAutoScroll();
        // Zeros the shared badge count and notifies every live counter's listener.
        BadgeCounter.resetAllBadges();
    }

    private void hideAndReset(){
        // Clears the badge flags on the cached games, then rebinds the list so the cleared badges
        // show.
        StoreGameUtils.resetBadges(games);
        getAdapter().notifyDataSetChanged();
        autoScrollHandler.stopAutoScroll();
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {}

    @Override
    protected void onEntered() {}

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {}
}
