/*
 * Shows contacts in a ListView fed by a subclass-built ContactListAdapter, and swaps the list's
 * empty content between a loading spinner, an empty-query view, a no-results view and a no-network
 * view. onViewCreated finds the list and calls setupList. setupList builds the empty container,
 * lets subclasses add header and footer views, wraps the adapter in a MergeAdapter when any were
 * added, registers observers that report empty-state changes to the host, and then applies the
 * initial or restored filter. setSearchFilter posts the change to the list's queue, and
 * applyFilter then pushes it to the adapter and refreshes the empty view. The host listener is
 * looked up in onAttach, before onViewCreated uses it, and the lifecycle callbacks pause and
 * resume the adapter.
 */
package com.prisatro.app.contact.swig;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.database.DataSetObserver;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.prisatro.app.util.CompositeScrollListener;
import com.prisatro.app.util.ListViewScrollHelper;
import com.prisatro.app.widget.EmptyViewLayout;
import com.prisatro.app.widget.SearchNoInternetView;
import com.prisatro.app.widget.SearchResultEmptyView;
import com.prisatro.call_base.TangoUtils;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseContactListFragment extends Fragment implements ContactAdapterBase.ContactDataListener {
    /**
     * Bundle key under which the current filter is saved and then restored in setupList.
     */
    private static final String KEY_SEARCH_FILTER = "KEY_SEARCH_FILTER";

    /**
     * Current filter, where null and "" both count as empty; it is only assigned inside the
     * runnable that setSearchFilter posts.
     */
    private String searchFilter = null;
    private ListView listView;
    private ContactListAdapter contactAdapter;
    /**
     * Container added to the list's parent and set as the list's empty view; updateEmptyView swaps
     * the content inside it.
     */
    private EmptyViewLayout emptyView;
    /**
     * The four cached empty-state views are reused until needsEmptyViewReplacement reports them
     * missing or attached elsewhere.
     */
    private View loadingView;
    private View noNetworkView;
    private View searchEmptyView;
    /**
     * Created on the first addScrollListener call; it holds every listener added, because the list
     * keeps only one scroll listener.
     */
    @Nullable
    private CompositeScrollListener scrollListenerHolder;
    /**
     * Set in onAttach and possibly null, so each call site checks it.
     */
    private ListEventListener listEventListener;
    private View emptyQueryView;

    /**
     * Host callbacks: list set up, touch scroll begun, and adapter emptiness flipped.
     */
    public interface ListEventListener {
        void onListReady();
        void onScrollStarted();
        void onEmptyStateChanged(boolean isEmpty);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(getLayoutResId(), container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        listView = (ListView) view.findViewById(android.R.id.list);
        setupList(savedInstanceState);

        // Fires after setupList, so the adapter and the filter are already in place.
        if (listEventListener != null) {
            listEventListener.onListReady();
        }
    }

    /**
     * Order matters: the empty view exists before onConfigureSections receives it, and the adapter
     * exists before the observers and setAdapter use it.
     */
    protected void setupList(Bundle savedInstanceState) {
        ViewGroup contentView = getListContainer();

        // The empty view is created once per view hierarchy. Later calls for the same container
        // reuse it without adding it to the container again.
        if (emptyView == null || emptyView.getParent() != contentView) {
            emptyView = new EmptyViewLayout(getContext());
            contentView.addView(emptyView);
        }
        listView.setEmptyView(emptyView);

        List<View> headerViews = new ArrayList<>();
        List<View> footerViews = new ArrayList<>();
        // Subclasses fill these lists; if both stay empty, the contact adapter is set on the list
        // directly.
        onConfigureSections(listView, emptyView, headerViews, footerViews);

        contactAdapter = createAdapter(listView);
        final DataSetObserver dataSetObserver = new DataSetObserver() {
            // null means nothing reported yet, so the first check always notifies.
            private Boolean lastEmpty = null;
            void checkEmpty() {
                final boolean isEmpty = contactAdapter.isEmpty();
                // Only flips are reported; for example, empty true, then 3 rows gives false, and
                // growing to 5 rows reports nothing more.
                if (lastEmpty == null || isEmpty != lastEmpty) {
                    lastEmpty = isEmpty;
                    if (listEventListener != null) {
                        listEventListener.onEmptyStateChanged(isEmpty);
                    }
                }
            }

            @Override
            public void onChanged() {
                checkEmpty();
            }

            @Override
            public void onInvalidated() {
                checkEmpty();
            }
        };
        contactAdapter.registerDataSetObserver(dataSetObserver);
        // A manual first call sends the starting empty state to the host before any data change.
        dataSetObserver.onChanged();

        final ListAdapter listAdapter;
        if (headerViews.isEmpty() && footerViews.isEmpty()) {
            listAdapter = contactAdapter;
        } else {
            // MergeAdapter joins the header views, the contact adapter and the footer views into
            // one list adapter.
            final com.commonsware.cwac.merge.MergeAdapter headerAdapter = new com.commonsware.cwac.merge.MergeAdapter();
            listAdapter = headerAdapter;
            headerAdapter.addViews(headerViews);
            headerAdapter.addAdapter(contactAdapter);
            // Header views are set inactive in the merged adapter while the contact adapter has no
            // rows; footer views are not toggled.
            contactAdapter.registerDataSetObserver(new DataSetObserver() {
                @Override
                public void onChanged() {
                    boolean isEnabled = contactAdapter.getCount() > 0;
                    for (View view : headerViews) {
                        headerAdapter.setActive(view, isEnabled);
                    }
                }
            });
            headerAdapter.addViews(footerViews);
        }

        listView.setAdapter(listAdapter);

        // Fast scroll is set after the first layout, and the listener then removes itself so this
        // runs once; the removal call needs API 16, hence the TargetApi.
        listView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public void onGlobalLayout() {
                updateFastScroll();
                listView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });

        addScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Only the start of a touch scroll is handled
                if (scrollState == SCROLL_STATE_TOUCH_SCROLL) {
                    // The subclass hook runs before the host callback.
                    onScrollStarted();
                    if (listEventListener != null) {
                        listEventListener.onScrollStarted();
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });

        // A fresh start applies the null filter at once with forceReload; a restore goes through
        // setSearchFilter with forceReload and animation disabled, which posts.
        if (savedInstanceState == null) {
            applyFilter(true, false);
        } else {
            setSearchFilter(savedInstanceState.getString(KEY_SEARCH_FILTER), true, true);
        }

        // On restore this runs before the posted filter lands, so it reflects the old filter until
        // applyFilter calls it again.
        updateEmptyView();
    }

    /**
     * Fast scroll is on for non-searchable fragments, or whenever the filter is empty.
     */
    private boolean isFastScrollEnabled() {
        return !isSearchable() || TextUtils.isEmpty(searchFilter);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        listEventListener = TangoUtils.findHostOptional(this, ListEventListener.class);
    }

    @Override
    public void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putString(KEY_SEARCH_FILTER, searchFilter);
    }

    protected final ListView getListView() {
        return listView;
    }

    protected abstract int getLayoutResId();

    /**
     * Receives the list view itself as the container.
     */
    protected abstract ContactListAdapter createAdapter(@NonNull ViewGroup container);

    /**
     * Handles a back press in the fragment.
     *
     * @return {@code true} if the back press was handled, {@code false} otherwise.
     */
    public boolean onBackPressed() {
        return false;
    }

    /**
     * Called once per setupList, before the adapter is created; views added here become headers or
     * footers of the MergeAdapter.
     */
    protected void onConfigureSections(ViewGroup contentView, EmptyViewLayout emptyView, @NonNull List<View> headerViews, @NonNull List<View> footerViews) {
        // nop
    }

    protected void onScrollStarted() {
        // nop
    }

    /**
     * Returns {@code true} if fragment supports search functionality.
     *
     * @return {@code true} if fragment supports search functionality, {@code false} otherwise.
     */
    public abstract boolean isSearchable();

    public void setSearchFilter(String filter, final boolean forceReload, final boolean disableAnimation) {
        // null and "" count as equal; for example, "ann" to "ann" with forceReload false returns
        // here, and with forceReload true it skips setSelection but still reapplies.
        final boolean noChange = TextUtils.equals(searchFilter, filter) || TextUtils.isEmpty(searchFilter) && TextUtils.isEmpty(filter);
        if (noChange && !forceReload) {
            return;
        }

        if (!noChange) {
            // new filter applied, simply move list to the top
            listView.setSelection(0);
        }

        // Deferred to a later pass of the queue, so getSearchFilter still returns the old value
        // right after this call.
        listView.post(new Runnable() {
            @Override
            public void run() {
                searchFilter = filter;

                applyFilter(forceReload, disableAnimation);
            }
        });
    }

    private void applyFilter(boolean forceReload, boolean disableAnimation) {
        // A posted runnable can run after the view is gone; in that case the adapter is not
        // touched.
        if (getView() == null) {
            return;
        }

        contactAdapter.setFilter(searchFilter, forceReload, disableAnimation);
        updateEmptyView();
    }

    public final String getSearchFilter() {
        return searchFilter;
    }

    private void updateFastScroll() {
        listView.setFastScrollEnabled(isFastScrollEnabled());
    }

    /**
     * Cases are picked in order: loading, then empty filter, then the connection check for a
     * non-empty filter.
     */
    protected void updateEmptyView() {
        final View oldView = emptyView.getEmptyView();
        final View newView;

        if (contactAdapter.isLoading()) {
            if (needsEmptyViewReplacement(loadingView)) {
                loadingView = createLoadingView();
            }
            newView = loadingView;
        } else if (TextUtils.isEmpty(searchFilter)) {
            if (needsEmptyViewReplacement(emptyQueryView)) {
                emptyQueryView = createEmptyQueryView(emptyView.getEmptyViewContainer());
            }
            newView = emptyQueryView;
        } else {
            if (TangoUtils.isNetworkConnected(getActivity())) {
                if (needsEmptyViewReplacement(searchEmptyView)) {
                    searchEmptyView = createSearchEmptyView();
                }
                // Runs on every update, even when the view is reused, so subclasses can rebind it
                // to the current filter.
                onSearchEmptyViewBound(searchFilter, searchEmptyView);
                newView = searchEmptyView;
            } else {
                if (needsEmptyViewReplacement(noNetworkView)) {
                    noNetworkView = new SearchNoInternetView(getContext());
                }

                newView = noNetworkView;
            }
        }

        // Skips setEmptyView when the chosen view is already shown.
        if (newView != oldView) {
            emptyView.setEmptyView(newView);
        }
    }

    private boolean needsEmptyViewReplacement(View view) {
        // replace a missing view, or one held by another container, such as the empty view of a
        // destroyed view hierarchy
        return view == null || view.getParent() != null && view.getParent() != emptyView.getEmptyViewContainer();
    }

    protected void onSearchEmptyViewBound(String filter, View view) {
    }

    /**
     * Creates a default no search results empty view.
     * @see SearchResultEmptyView
     *
     * @return No search results empty view.
     */
    @NonNull
    protected View createSearchEmptyView() {
        return new SearchResultEmptyView(getContext());
    }

    /**
     * Creates the empty view shown when the search filter is empty.
     *
     * @return Empty view to be shown for an empty search filter.
     */
    public abstract View createEmptyQueryView(ViewGroup container);

    /**
     * Builds a full-size FrameLayout with a default-style ProgressBar centered in it.
     */
    protected View createLoadingView() {
        final Context context = getContext();

        final FrameLayout frameLayout = new FrameLayout(context);
        frameLayout.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        final ProgressBar progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyle);
        progressBar.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        frameLayout.addView(progressBar);

        return frameLayout;
    }

    /**
     * Defaults to the list's parent, which is where setupList adds the empty container.
     */
    protected ViewGroup getListContainer() {
        return (ViewGroup) listView.getParent();
    }

    /**
     * Each call adds the listener to the composite and reinstalls the composite; a direct
     * setOnScrollListener on the list would replace all of them.
     */
    protected void addScrollListener(@NonNull AbsListView.OnScrollListener onScrollListener) {
        if (scrollListenerHolder == null) {
            scrollListenerHolder = new CompositeScrollListener();
        }

        scrollListenerHolder.addListener(onScrollListener);
        listView.setOnScrollListener(scrollListenerHolder);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Unpauses, prepares rows, reloads and refreshes the filter before onDataChanged reads the
        // adapter's state.
        contactAdapter.setPaused(false);
        contactAdapter.prepareRows();
        contactAdapter.reloadData();
        contactAdapter.refreshFilter();

        onDataChanged();
    }

    @Override
    public void onPause() {
        super.onPause();
        contactAdapter.setPaused(true);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // contactAdapter is only set in setupList, so it is null if no view was ever created.
        if (contactAdapter != null) {
            contactAdapter.setPaused(false);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (contactAdapter != null) {
            contactAdapter.setPaused(true);
        }
    }

    protected void notifyDataSetChanged() {
        if (contactAdapter != null) {
            contactAdapter.notifyDataSetChanged();
        }
    }

    public int getAdapterCount() {
        // No null check, so this needs setupList to have run.
        return contactAdapter.getCount();
    }

    @Override
    public void onDataChanged() {
        // Nothing to do while the fragment is not attached.
        if (getContext() == null) {
            return;
        }

        // The empty view is recomputed only when the adapter has no rows; fast scroll is updated
        // every time.
        if (contactAdapter.isEmpty()) {
            updateEmptyView();
        }

        updateFastScroll();
    }

    protected final ContactListAdapter getContactAdapter() {
        return contactAdapter;
    }

    public final boolean scrollToText(String text) {
        // A negative position means the text was not found; the return value says whether a scroll
        // started.
        int position = contactAdapter.findPosition(text);
        if (position >= 0) {
            ListViewScrollHelper.smoothScrollToPosition(listView, position);
            return true;
        }

        return false;
    }
}
