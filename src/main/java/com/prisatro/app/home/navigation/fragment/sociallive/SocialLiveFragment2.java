/*
 * Shows one live-stream feed as a grid, driving a SocialLivePresenter and feeding an Rx-backed
 * adapter. onAttach reads PublicFeedListParams from the arguments and runs Dagger injection.
 * onViewCreated builds the presenter and, for feed id 1 only, a tag-filter view model whose result
 * fills the banner subject. onStart and onStop start and stop both of them. updateContent is
 * reached through the delayed progress runnable: it reads the presenter's streams, builds the grid
 * on the first non-empty data and emits a FeedData snapshot into feedSubject. Scroll and layout
 * callbacks publish visible ranges and scroll states, which SocialLiveParamsModule exposes to
 * injected collaborators, and request more pages near the end of the list.
 */
package com.prisatro.app.home.navigation.fragment.sociallive;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.util.Pair;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.CharacterStyle;
import android.text.style.StyleSpan;
import android.text.style.TypefaceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import com.google.firebase.perf.metrics.Trace;
import com.prisatro.app.R;
import com.prisatro.app.adapter.DataSourceBasedAdapter;
import com.prisatro.app.adapter.Entry;
import com.prisatro.app.home.navigation.fragment.sociallive.domain.PublicFeedListParams;
import com.prisatro.app.home.navigation.fragment.sociallive.view.SeparateActivityPublicFeedListRouter;
import com.prisatro.app.home.navigation.fragment.sociallive.presentation.LiveFeedsFilterByTagViewModel;
import com.prisatro.app.home.navigation.fragment.sociallive.preview.PublicFeedPreviewController;
import com.prisatro.app.live.LiveRoomLauncher;
import com.prisatro.app.live.bi.LiveEventLogger;
import com.prisatro.app.live.model.TaggedFeedsBannerData;
import com.prisatro.app.live.model.StreamData;
import com.prisatro.app.live.model.TaggedFeedsFilter;
import com.prisatro.app.social.SocialUtils;
import com.prisatro.app.util.Provider;
import com.prisatro.app.util.VisibilityAwareFragment;
import com.prisatro.corefacade.accountinfo.UserInfoService;
import com.prisatro.corefacade.live.BILivePlaySource;
import com.prisatro.corefacade.live.LiveService;
import com.prisatro.corefacade.util.ContactDetailPayload;
import com.prisatro.util.Log;
import me.tango.util.rx.Optional;

import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.List;

public class SocialLiveFragment2 extends Fragment implements SocialLiveFragment.LiveTabFragment, LiveListContract.LiveListView, VisibilityAwareFragment
{
    /**
     * Set in onAttach, with new PublicFeedListParams(0, null) as the fallback when the arguments
     * lack it. Every later lifecycle step reads it without a null check.
     */
    @NonNull
    protected PublicFeedListParams params;
    /**
     * These fields and previewController are assigned through SocialLiveFragmentInjector2 during
     * the injection in onAttach, so they are present before onViewCreated uses them.
     */
    Provider<LiveService> liveServiceProvider;
    Provider<UserInfoService> userInfoProvider;
    LiveEventLogger liveController;
    /**
     * Created in onViewCreated, so it is null until the view exists. refresh() null-checks it,
     * while onStart and onStop rely on the view having been created first.
     */
    protected SocialLivePresenter presenter;
    /**
     * Read from the arguments in onCreate, stopped the first time non-empty content is shown, then
     * nulled. disableContentTrace also nulls it.
     */
    @Nullable
    private Trace contentReadyTrace;
    protected RecyclerView recyclerView;
    protected ViewGroup container;
    protected View emptyView;
    private View progressBar;

    /**
     * Null until setupRecyclerView first runs with a non-empty stream list. While it is null,
     * updateContent emits no FeedData.
     */
    private DataSourceBasedAdapter<RecyclerView.ViewHolder, FeedItem> adapter;

    /**
     * Only assigned for feed id 1. Every use copies it into a local and null-checks that copy.
     */
    @Nullable
    LiveFeedsFilterByTagViewModel viewModel;

    protected SwipeRefreshLayout swipeRefreshLayout;

    PublicFeedPreviewController previewController;

    /**
     * Holds the tag observer, the adapter's subscriptions and each live-room launch. onDestroy
     * disposes all of them at once, and RxJava disposes anything added after that immediately.
     */
    private io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();
    /**
     * A BehaviorSubject, so the view-data provider built in createAdapter gets the latest FeedData
     * even if it subscribes after the emission.
     */
    private final io.reactivex.subjects.Subject<FeedData> feedSubject = io.reactivex.subjects.BehaviorSubject.create();
    /**
     * Emits half-open adapter ranges (first, last + 1). As a PublishSubject it gives subscribers
     * only ranges emitted after they subscribe.
     */
    private io.reactivex.subjects.Subject<Pair<Integer, Integer>> visibleRangeSubject = io.reactivex.subjects.PublishSubject.create();
    /**
     * Carries RecyclerView scroll-state constants, from scroll changes and once from the first
     * qualifying layout.
     */
    private io.reactivex.subjects.Subject<Integer> scrollStateSubject = io.reactivex.subjects.PublishSubject.create();
    /**
     * Banner list with zero or one element. A BehaviorSubject, so the latest banner state is
     * replayed to new subscribers.
     */
    private io.reactivex.subjects.Subject<List<TaggedFeedsBannerData>> streamsSubject = io.reactivex.subjects.BehaviorSubject.create();

    /**
     * Stores params under the "params" key that onAttach reads. The static factories in the
     * subclasses build their arguments with this method.
     */
    protected static Bundle createArgs(@NonNull PublicFeedListParams params) {
        Bundle args = new Bundle();
        args.putParcelable("params", params);
        return args;
    }

    public static SocialLiveFragment2 newInstance(@NonNull PublicFeedListParams params) {
        Bundle args = createArgs(params);
        SocialLiveFragment2 fragment = new SocialLiveFragment2();
        fragment.setArguments(args);

        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.home_fragment_social_live_page, container, false);
    }

    @Override
    public void onAttach(Context context) {
        // Arguments are read here, before injection, so that params is never null afterwards.
        Bundle args = getArguments();
        if (args != null) {
            params = args.getParcelable("params");
        }
        if (params == null) {
            params = new PublicFeedListParams(0, null);
        }

        // Runs after params is set because SocialLiveParamsModule.provideParams reads
        // fragment.params when SocialLiveParams is provided. It also runs before super.onAttach,
        // as Dagger's support injection expects.
        dagger.android.support.AndroidSupportInjection.inject(this);

        super.onAttach(context);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Bundle args = getArguments();
        // The trace is optional. A missing key or missing arguments leave it null, and
        // updateContent then skips stopping it.
        contentReadyTrace = args == null ? null : (Trace) args.getParcelable("extra_content_ready_trace");
        if (savedInstanceState != null) {
            // Restores the flag across recreation, so a trace already stopped (flag false) is not
            // stopped again by the new instance.
            contentTraceValid = savedInstanceState.getBoolean("content_trace_valid");
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        swipeRefreshLayout = view.findViewById(R.id.swipe_refresh);
        recyclerView = view.findViewById(R.id.list);

        // Feed 1 loses item animations at once; setupRecyclerView later clears the animator for
        // every feed.
        if (params.getFeedId() == 1) {
            recyclerView.setItemAnimator(null);
        }

        swipeRefreshLayout.setOnRefreshListener(() -> onRefreshRequested());
        container = view.findViewById(R.id.container);
        emptyView = view.findViewById(R.id.empty);
        progressBar = view.findViewById(R.id.progress_bar);

        final TextView emptyText = view.findViewById(R.id.empty_text);
        setupEmptyText(emptyText);
        // The empty view starts visible; updateContent hides it once the presenter reports
        // streams.
        emptyView.setVisibility(View.VISIBLE);

        // Must come after the views above are bound and after injection, because the presenter
        // receives liveController and this fragment as its view.
        setupPresenter();
    }

    private void setupPresenter () {
        final PublicFeedModel feedModel = new PublicFeedModel(params);
        final SeparateActivityPublicFeedListRouter activityHelper = new SeparateActivityPublicFeedListRouter(getActivity());
        presenter = new SocialLivePresenter(feedModel, this, activityHelper, liveController);

        setupFilterViewModel();
    }

    private void setupFilterViewModel() {
        // Only feed id 1 gets a tag filter. For other feeds viewModel stays null and
        // streamsSubject never emits.
        if (params.getFeedId() == 1) {
            final String label = getString(R.string.live_streams_filter_music);
            final String uri = "android.resource://" + getContext().getPackageName() + "/" + R.drawable.music_banner;
            TaggedFeedsFilter filter = new TaggedFeedsFilter(label, uri, Collections.singletonList("music"));
            // Keyed by filter.key(), so each distinct filter key gets its own view model in this
            // fragment's store.
            viewModel = ViewModelProviders.of(this).get(filter.key(), LiveFeedsFilterByTagViewModel.class);
            viewModel.setFilter(filter);
            final io.reactivex.observers.DisposableObserver observer = new io.reactivex.observers.DisposableObserver() {
                @Override
                public void onNext(Object optionalObject) {
                    // The unchecked cast is needed because the raw DisposableObserver receives
                    // plain Objects.
                    handleTag((Optional<TaggedFeedsBannerData>) optionalObject);
                }

                @Override
                public void onError(Throwable throwable) {
                    // An error publishes an empty banner list. The subscription ends with the
                    // error, so later tag changes are not received.
                    streamsSubject.onNext(Collections.emptyList());
                }

                @Override
                public void onComplete() {

                }

                private void handleTag(Optional<TaggedFeedsBannerData> optionalTag) {
                    final TaggedFeedsBannerData tag = optionalTag.toNullable();
                    // A present tag becomes a one-element list and an absent one an empty list, so
                    // the subject always holds a list and never null.
                    if (tag != null) {
                        streamsSubject.onNext(Collections.singletonList(tag));
                    } else {
                        streamsSubject.onNext(Collections.emptyList());
                    }
                }
            };
            viewModel.observeSelectedTag()
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(observer);
            // Registered so that onDestroy ends the subscription together with the others.
            disposables.add(observer);
        }
    }

    @Override
    public void onDestroy() {
        disposables.dispose();
        super.onDestroy();
    }

    /**
     * Used for swipe-to-refresh and by the item binders. The host is notified with this feed id
     * first, then the presenter refreshes with force = true, then the tag view model reloads.
     */
    void onRefreshRequested() {
        notifyRefreshListener();
        presenter.onPullToRefresh(true);
        LiveFeedsFilterByTagViewModel viewModel = this.viewModel;

        if (viewModel != null) {
            viewModel.refresh();
        }
    }

    void notifyRefreshListener() {
        final TabChangeListener refreshHost = findRefreshHost();
        if (refreshHost != null) {
            refreshHost.onTabChanged(params.getFeedId());
        }
    }

    @Nullable
    private TabChangeListener findRefreshHost() {
        // The target fragment is checked before the activity, so a target that implements
        // TabChangeListener takes precedence. If neither implements it, the method returns null
        // and no notification is sent.
        Fragment target = getTargetFragment();
        if (target instanceof TabChangeListener) {
            return (TabChangeListener) target;
        }

        FragmentActivity activity = getActivity();
        if (activity instanceof TabChangeListener) {
            return (TabChangeListener) activity;
        }

        return null;
    }

    private void setupEmptyText(TextView emptyText) {
        final Resources resources = emptyText.getResources();
        final CharSequence liveFeatureName = resources.getText(R.string.live_no_stream_live_feature_name);
        final SpannableStringBuilder builder = new SpannableStringBuilder(liveFeatureName);
        final CharacterStyle span;
        // Before Lollipop the sans-serif-black family is not used; bold italic is applied instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            span = new TypefaceSpan("sans-serif-black");
        } else {
            span = new StyleSpan(Typeface.BOLD_ITALIC);
        }
        // The span covers the whole feature name; the inclusive flags make it extend over text
        // inserted at either edge.
        builder.setSpan(span, 0, builder.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);

        // Feed id 2 shows its own fixed message. Every other feed formats live_no_stream through
        // Phrase, replacing live_feature_name with the styled text.
        if (params.getFeedId() == 2) {
            emptyText.setText(R.string.live_no_stream_following);
        } else {
            emptyText.setText(com.squareup.phrase.Phrase.from(resources, R.string.live_no_stream).put("live_feature_name", builder).format());
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        presenter.start();
        // Non-forced, unlike a pull-to-refresh, which passes true.
        presenter.onPullToRefresh(false);

        LiveFeedsFilterByTagViewModel viewModel = this.viewModel;
        if (viewModel != null) {
            // The view model is started before being asked to refresh, mirroring the presenter
            // order above.
            viewModel.start();
            viewModel.refresh();
        }
    }

    /**
     * Reports nothing unless the layout is a grid with a completely visible first item and a
     * visible last item. What it emits starts at the first visible item, which may be only partly
     * shown. For example, visible positions 2 to 7 emit (2, 8).
     */
    private void reportVisibleRange() {
        final RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (!(layoutManager instanceof GridLayoutManager)) {
            return;
        }
        final GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
        int firstVisibleItemPosition = gridLayoutManager.findFirstCompletelyVisibleItemPosition();
        int lastVisibleItemPosition = gridLayoutManager.findLastVisibleItemPosition();
        if (firstVisibleItemPosition == RecyclerView.NO_POSITION || lastVisibleItemPosition == RecyclerView.NO_POSITION) {
            return;
        }
        visibleRangeSubject.onNext(Pair.create(gridLayoutManager.findFirstVisibleItemPosition(), gridLayoutManager.findLastVisibleItemPosition() + 1));
    }

    @Override
    public void onStop() {
        super.onStop();

        // Stops the presenter and then the tag view model, matching the start order in onStart.
        presenter.stop();
        LiveFeedsFilterByTagViewModel viewModel = this.viewModel;
        if (viewModel != null) {
            viewModel.stop();
        }
    }

    @Override
    public void refresh(boolean force)
    {
        // May be called by the tab host before the view, and thus the presenter, exists; in that
        // case the call is ignored.
        if (presenter != null) {
            presenter.onPullToRefresh(force);
        }
    }

    @Override
    public void onVisibilityChange(boolean visible)
    {
        // previewController is injected in onAttach, so this needs no null check after attach.
        previewController.onVisibilityChange(visible);
    }

    @Override
    public int getFeedId()
    {
        return params.getFeedId();
    }

    @Override
    public void showRefreshing() {
        final View view = getView();
        if (view == null) {
            return;
        }
    }

    @Override
    public void setRefreshVisible(boolean refreshing) {
        final View view = getView();
        if (view == null) {
            return;
        }

        // Swiping is disabled while refreshing so the user cannot start another pull, and it is
        // re-enabled when refreshing ends.
        swipeRefreshLayout.setRefreshing(refreshing);
        swipeRefreshLayout.setEnabled(!refreshing);
    }

    @Override
    public void clearViews() {
    }

    @Override
    public void setLoadingVisible(boolean loading) {
    }

    @Override
    public void setProgressVisible(boolean visible) {
    }

    /**
     * Shows the progress bar and schedules updateContent 500 ms later; updateContent hides the bar
     * again. Without a view nothing happens.
     */
    public void showProgressDelayed() {
        final View view = getView();
        if (view == null) {
            return;
        }
        progressBar.setVisibility(View.VISIBLE);
        // Cancels an update that is still pending, so calls within 500 ms of each other push the
        // update back and only one runs.
        if (pendingProgressRunnable != null) {
            view.removeCallbacks(pendingProgressRunnable);
        }
        pendingProgressRunnable = new FragmentRefreshRunnable(this);
        view.postDelayed(pendingProgressRunnable, 500);
    }

    private FragmentRefreshRunnable pendingProgressRunnable;

    /**
     * Skips while the pull-to-refresh spinner shows and when the presenter has no further pages.
     * force bypasses only the empty-list check: the scroll path passes false, so an empty list
     * does not page.
     */
    protected void loadMoreIfNeeded(final boolean force) {
        if (swipeRefreshLayout.isRefreshing()) {
            return;
        }

        if (!presenter.hasMore2()) {
            return;
        }

        if (!force && presenter.isEmpty()) {
            return;
        }

        presenter.loadMore();
    }

    @Override
    public void scrollToTop()
    {
        recyclerView.smoothScrollToPosition(0);
    }

    @Override
    public void setErrorVisible(boolean visible) {
    }

    @Override
    public void setEmptyVisible(boolean visible) {
    }

    /**
     * Runs from FragmentRefreshRunnable. It switches between list and empty view from the
     * presenter's streams, builds the grid the first time there are streams, and then emits a
     * FeedData snapshot if the adapter exists.
     */
    void updateContent() {
        final List<StreamData> streams = presenter.getStreams();

        progressBar.setVisibility(View.GONE);

        if (streams.size() > 0) {
            emptyView.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);

            // Returns at once after the first call that creates the adapter.
            setupRecyclerView();

            // Stops the trace at most once: both the flag and the reference are cleared
            // afterwards.
            if (contentTraceValid && contentReadyTrace != null) {
                contentReadyTrace.stop();
                contentTraceValid = false;
                contentReadyTrace = null;
            }
        } else {
            emptyView.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }

        final DataSourceBasedAdapter<RecyclerView.ViewHolder, FeedItem> adapter = this.adapter;
        if (adapter != null) {
            final boolean hasMore2 = presenter.hasMore2();
            // Loading and refreshing are merged into one loading flag for the view data.
            final boolean loading = presenter.isLoading() || presenter.isRefreshing();
            final boolean empty = presenter.isEmpty();
            final boolean error = presenter.isError();

            final String tag = params.getTag();
            // Debug logging happens only when the params carry a tag.
            if (params.getTag() != null) {
                final int feedId = params.getFeedId();
                Log.d(tag, "Sending streams with size=%s down the pipe at feedId=%s", streams.size(), feedId);
                Log.d(tag, "Feed data subject: has observers: %b, complete: %b, throwable: %b", feedSubject.hasObservers(), feedSubject.hasComplete(), feedSubject.hasThrowable(), feedId);
            }
            // The stream list and its size go into the snapshot together with hasMore, loading,
            // empty and error.
            feedSubject.onNext(new FeedData(streams, streams.size(), hasMore2, loading, empty, error));
        }
    }

    private void setupRecyclerView(){
        // The adapter and layout are created only once; later updates flow through feedSubject
        // instead.
        if (adapter != null && recyclerView.getAdapter() != null) {
            // adapter already set
            return;
        }

        final Context context = getContext();
        // A detached fragment has no context, so setup is postponed to a later updateContent.
        if (context == null) {
            return;
        }
        recyclerView.setHasFixedSize(true);

        createAdapter(context);

        // The span count equals the configured column count.
        final GridLayoutManager gridLayoutManager = new GridLayoutManager(recyclerView.getContext(), params.getColumnCount());

        // ROW items fill a whole line and COLUMN items one cell. With 3 columns, a ROW banner
        // takes all 3 spans and three COLUMN streams share the next line.
        final GridLayoutManager.SpanSizeLookup spanSizeLookup = new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                final Entry<? extends FeedItem, RecyclerView.ViewHolder> feedItemEntry = adapter.getDataSource().get(position);
                final ContactSelection spanMode = feedItemEntry.getData().getSpanMode();
                switch (spanMode) {
                    case ROW:
                        return params.getColumnCount();
                    case COLUMN:
                        return 1;
                }

                // Reached only for an enum constant not handled above.
                throw new IllegalArgumentException("Unexpected spanMode:" + spanMode);
            }
        };

        // Caches span indexes, which speeds up lookups in long lists.
        spanSizeLookup.setSpanIndexCacheEnabled(true);
        gridLayoutManager.setSpanSizeLookup(spanSizeLookup);
        recyclerView.setLayoutManager(gridLayoutManager);

        int spacing = getResources().getDimensionPixelSize(R.dimen.social_live_grid_margin);
        recyclerView.addItemDecoration(new GridSpacingDecoration(spacing));
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Example: with 40 items, first visible position 28 and 5 children, 33 > 30, so
                // paging is requested. The check runs only on scroll-state changes, not on every
                // scroll.
                final int itemsLeft = 10;
                // Load more once the visible items come close to the end of the list
                if (recyclerView.getChildCount() + gridLayoutManager.findFirstVisibleItemPosition() > gridLayoutManager.getItemCount() - itemsLeft) {
                    loadMoreIfNeeded(false);
                }

                scrollStateSubject.onNext(newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // The end is exclusive: visible positions 4 to 9 emit (4, 10).
                visibleRangeSubject.onNext(Pair.create(gridLayoutManager.findFirstVisibleItemPosition(), gridLayoutManager.findLastVisibleItemPosition() + 1));
            }
        });

        recyclerView.setItemAnimator(null);

        // Stays registered until a layout has completely visible first and last items. It then
        // emits the current scroll state once and removes itself.
        recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            // emits the initial scroll state once items are laid out
            @Override
            public void onGlobalLayout() {
                final RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (!(layoutManager instanceof GridLayoutManager)) {
                    return;
                }

                final GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
                int firstVisibleItemPosition = gridLayoutManager.findFirstCompletelyVisibleItemPosition();
                int lastVisibleItemPosition = gridLayoutManager.findLastCompletelyVisibleItemPosition();
                if (firstVisibleItemPosition == RecyclerView.NO_POSITION || lastVisibleItemPosition == RecyclerView.NO_POSITION) {
                    return;
                }
                scrollStateSubject.onNext(recyclerView.getScrollState());
                recyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }

    /**
     * Gives COLUMN items spacing on all four sides; ROW items get no offset and span the full
     * width.
     */
    private final class GridSpacingDecoration extends RecyclerView.ItemDecoration {

        private final int spacing;

        GridSpacingDecoration(int spacing) {
            this.spacing = spacing;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            final int position = parent.getChildAdapterPosition(view);
            // Views without an adapter position, such as ones being removed, get no offset.
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            final Entry<? extends FeedItem, RecyclerView.ViewHolder> feedItemEntry = adapter.getDataSource().get(position);
            final ContactSelection spanMode = feedItemEntry.getData().getSpanMode();
            if (spanMode == ContactSelection.COLUMN) {
                outRect.left = spacing;
                outRect.right = spacing;
                outRect.top = spacing;
                outRect.bottom = spacing;
            }
        }
    }

    /**
     * Holds the fragment weakly, so the posted callback does not keep it reachable. If the
     * fragment has been collected, run does nothing.
     */
    private static final class FragmentRefreshRunnable implements Runnable {

        private final WeakReference<SocialLiveFragment2> fragmentRef;

        private FragmentRefreshRunnable(@NonNull SocialLiveFragment2 fragment) {
            this.fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void run() {
            final SocialLiveFragment2 fragment = fragmentRef.get();
            if (fragment != null) {
                fragment.updateContent();
            }
        }
    }

    /**
     * Bundles the feed id, column count and the fragment's visible-range and scroll-state
     * subjects, exposed as Observables, for injected collaborators.
     */
    public static class SocialLiveParams {
        private final int feedId;
        private final int columnCount;
        private final io.reactivex.Observable<Pair<Integer, Integer>> visibleRangeSource;
        private final io.reactivex.Observable<Integer> scrollStateSource;

        public SocialLiveParams(int feedId, int columnCount, io.reactivex.Observable<Pair<Integer, Integer>> visibleRangeSource, io.reactivex.Observable<Integer> scrollStateSource) {
            this.feedId = feedId;
            this.columnCount = columnCount;
            this.visibleRangeSource = visibleRangeSource;
            this.scrollStateSource = scrollStateSource;
        }

        public int getFeedId() {
            return feedId;
        }

        public io.reactivex.Observable<Pair<Integer, Integer>> getVisibleRangeSource() {
            return visibleRangeSource;
        }

        public io.reactivex.Observable<Integer> getScrollStateSource() {
            return scrollStateSource;
        }
    }

    public interface SocialLiveParamsModule {
        /**
         * Reads params and the two subjects from the fragment, so it needs onAttach to have set
         * params first.
         */
        static SocialLiveParams provideParams(SocialLiveFragment2 fragment) {
            return new SocialLiveParams(
                    fragment.params.getFeedId(),
                    fragment.params.getColumnCount(),
                    fragment.visibleRangeSubject,
                    fragment.scrollStateSubject);
        }

    }

    /**
     * Builds the item binders and the view-data pipeline. The adapter's subscriptions go into
     * disposables, so they end in onDestroy.
     */
    private void createAdapter(@NonNull Context context) {
        {
            // Tag-specific logging
            final String tag = params.getTag();
            if (tag != null) {
                Log.d(tag, "createAdapter: feedId: %s", params.getFeedId());
            }
        }
        // The boolean is true for grids of more than two columns. The callbacks route clicks,
        // paging and refresh back into this fragment.
        FeedListItemBinderFactoryImpl viewBinderFactory = new FeedListItemBinderFactoryImpl(
                LayoutInflater.from(context),
                params.getColumnCount() > 2,
                this::onStreamClicked,
                this::onPublisherClicked,
                this::loadMoreStreams,
                this::onRefreshRequested,
                presenter,
                previewController.getPreviewHelper());

        // Combines feed snapshots, banner data and the preview controller's playing positions into
        // the adapter's view data.
        FeedViewDataProvider feedViewDataProvider = new FeedViewDataProvider(viewBinderFactory, feedSubject, streamsSubject, previewController.playingPositions());

        adapter = new DataSourceBasedAdapter<>(feedViewDataProvider.getViewData(), disposables);
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                // Waits for the next pre-draw, after layout, so the visible range reported
                // includes the newly inserted items.
                recyclerView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {
                        // Removed first so that it fires only once for each insert.
                        recyclerView.getViewTreeObserver().removeOnPreDrawListener(this);
                        reportVisibleRange();
                        return true;
                    }
                });
            }
        });
        recyclerView.setAdapter(adapter);
    }

    private void loadMoreStreams() {
        presenter.loadMore();
    }

    boolean isHandlingUserActionSafe()
    {
        // True only while the fragment is added and at least RESUMED; publisher clicks are ignored
        // otherwise.
        return isAdded() && getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED);
    }

    protected BILivePlaySource getPlaySource() {
        // Maps feed ids to analytics play sources; ids 0 to 3 have explicit cases and any other id
        // falls back to Live.
        switch (params.getFeedId()) {
            case 0:
                return BILivePlaySource.LivePopular;
            case 1:
                return BILivePlaySource.LiveNew;
            case 2:
                return BILivePlaySource.LiveFollowing;
            case 3:
                return getMusicPlaySource();
            default:
                return BILivePlaySource.Live;
        }
    }

    private BILivePlaySource getMusicPlaySource() {
        List<String> tags = params.getTags();
        // Only a tag list of exactly ["music"] counts as the music channel. For example, ["music",
        // "pop"] or null gives Live.
        if (tags == null || tags.size() != 1 || "music".equals(tags.get(0)) == false) {
            return BILivePlaySource.Live;
        } else {
            return BILivePlaySource.LiveMusicChannel;
        }
    }

    public void onStreamClicked(@NonNull StreamData streamData)
    {
        final Context context = getContext();
        if (context == null) {
            return;
        }

        final BILivePlaySource playSource = getPlaySource();
        // The launch disposable is tracked so onDestroy disposes it if it is still running.
        disposables.add(LiveRoomLauncher.launch(context, liveServiceProvider.get(), streamData, playSource, null));
    }

    public void onPublisherClicked(@NonNull StreamData streamData)
    {
        if (isHandlingUserActionSafe()) {
            openContactDetail(streamData.getPublisherId());
        }
    }

    protected void openContactDetail(final String contactId)
    {
        if (isHandlingUserActionSafe()) {
            SocialUtils.openTangoProfile(getContext(), contactId, ContactDetailPayload.Source.FROM_LIVE_HOME_ITEM);
        }
    }

    @Override
    public void showRefreshingPlaceholder() {
        showProgressDelayed();
    }

    /**
     * True until the trace is stopped or disabled, and saved across recreation by
     * onSaveInstanceState.
     */
    private boolean contentTraceValid = true;

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("content_trace_valid", contentTraceValid);
    }

    /**
     * After this call updateContent never stops the trace, because both the flag and the reference
     * are cleared.
     */
    public void disableContentTrace() {
        contentTraceValid = false;
        contentReadyTrace = null;
    }
}
