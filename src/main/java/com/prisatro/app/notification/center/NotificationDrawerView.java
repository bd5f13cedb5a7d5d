/*
 * Shows the notification list inside a drawer and loads it in pages from NotificationAdapter,
 * keeping it in step with drawer visibility and app events. The constructor wires a
 * swipe-to-dismiss helper, a scroll listener that asks for more items near the end,
 * pull-to-refresh, and two MessageCenter listeners. Every load goes through loadNotifications,
 * whose loading and hasMore flags allow one request at a time and stop paging once the adapter
 * reports no more. A comment event while the drawer is closed only marks the list dirty, and
 * onOpened reloads it. onClosed and onDestroy reset the list, releasing the adapter's data.
 */
package com.prisatro.app.notification.center;

import android.content.Context;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.headers.decoration.HeaderItemDecoration;
import com.prisatro.app.R;
import com.prisatro.app.core.AppServices;
import com.prisatro.app.social.NewFriendsRequestNotifier;
import com.prisatro.app.social.events.PostCommentEvent;
import com.prisatro.app.social.events.PostTimeEvent;
import com.prisatro.app.social.notifications.NotificationAdapter;
import com.prisatro.app.social.notifications.NotificationEmptyView;
import com.prisatro.app.social.notifications.NotificationLoadListener;
import com.prisatro.app.social.notifications.NotificationRecyclerView;
import com.prisatro.app.social.notifications.NotificationViewHolder;
import com.prisatro.call_base.util.MessageCenter;
import com.prisatro.corefacade.logger.logger;
import com.prisatro.util.Log;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import me.tango.android.utils.ContextUtils;

public class NotificationDrawerView extends RelativeLayout implements SwipeRefreshLayout.OnRefreshListener {
    protected final MessageCenter.MessageListener socialListener;
    protected final NotificationFrameLayout rootLayout;
    protected final NotificationRecyclerView recyclerView;
    protected LinearLayoutManager layoutManager;
    protected NotificationAdapter adapter;
    protected SwipeRefreshLayout swipeRefresh;

    protected ItemTouchHelper itemTouchHelper;

    protected HeaderItemDecoration itemDecoration;
    protected OnNotificationDrawerEventListener eventListener;
    /**
     * Set from each load's callback. resetList puts it back to true so that a fresh load can
     * start.
     */
    private boolean hasMore = true;
    /**
     * True from the adapter.refresh call until its callback runs, which blocks overlapping loads.
     */
    private boolean loading = false;
    /**
     * Set when scrolling requests a page, and cleared in onScrolled once the item count changes.
     */
    private boolean loadingMore;
    private boolean listIsDirty = false;

    /**
     * Item count recorded when loadingMore was last cleared, used to detect that a requested page
     * arrived.
     */
    private int previousTotalCount = 0;

    public NotificationDrawerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        LayoutInflater inflater = LayoutInflater.from(context);
        int resId = getLayoutResId();
        // getLayoutResId runs during this constructor, so an override must not rely on subclass
        // fields. The inflated layout must contain every id looked up below.
        inflater.inflate(resId, this);

        recyclerView = (NotificationRecyclerView) findViewById(R.id.notification_list_view);
        swipeRefresh = (SwipeRefreshLayout) findViewById(R.id.notification_swiperefresh);
        layoutManager = new LinearLayoutManager(getContext());
        rootLayout = (NotificationFrameLayout) findViewById(R.id.nc_drawer_root_layout);

        recyclerView.setLayoutManager(layoutManager);

        adapter = new NotificationAdapter(context);
        adapter.setHasStableIds(false);
        recyclerView.setAdapter(adapter);

        NotificationEmptyView emptyView = (NotificationEmptyView) findViewById(R.id.nc_empty);
        recyclerView.setEmptyView(emptyView);

        itemDecoration = new HeaderItemDecoration(adapter);
        recyclerView.addItemDecoration(itemDecoration);

        // The adapter and the decoration refer to each other: the decoration draws headers from
        // the adapter, and the adapter uses it as its header provider.
        adapter.setHeaderProvider(itemDecoration);

        recyclerView.setItemAnimator(null);

        // No drag directions; swipe is allowed only toward the start edge.
        ItemTouchHelper.SimpleCallback callback = new ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.START) {
            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
                // delete the item
                if (viewHolder instanceof NotificationViewHolder) {
                    NotificationViewHolder holder = (NotificationViewHolder) viewHolder;
                    Message message = holder.getMessage();
                    // if the message has target handler, send it
                    if (message != null && message.getTarget() != null) {
                        // The holder's Message carries the dismiss action to its Handler. Clearing
                        // it afterwards keeps a later swipe callback on the same holder from
                        // sending it again.
                        message.sendToTarget();
                        holder.setMessage(null);
                    }
                }
            }

            @Override
            public int getSwipeDirs(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                if (viewHolder instanceof NotificationAdapter.NonDismissable) {
                    // Returning 0 turns off swiping for NonDismissable holders; all others use the
                    // start direction given above.
                    return 0;  // dismiss is disabled
                }
                return super.getSwipeDirs(recyclerView, viewHolder);
            }

            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
                // not supported
                return false;
            }

            @Override
            public boolean isLongPressDragEnabled() {
                return false;
            }
        };

        itemTouchHelper = new ItemTouchHelper(callback);
        itemTouchHelper.attachToRecyclerView(recyclerView);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Child count is the number of attached views, not adapter items. For example,
                // first visible 5 with 8 children reports the range 5 to 13 to the adapter.
                int visibleItemCount = NotificationDrawerView.this.recyclerView.getChildCount();
                int totalItemCount = layoutManager.getItemCount();
                int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();

                adapter.onVisibleRangeChanged(firstVisibleItem, firstVisibleItem + visibleItemCount);

                if (loadingMore) {
                    // A changed count means the requested page (or a reset) has landed. If a load
                    // adds no items, loadingMore stays set and scrolling asks for nothing more
                    // until the count changes.
                    if (totalItemCount != previousTotalCount) {
                        loadingMore = false;
                        previousTotalCount = totalItemCount;
                    }
                }
                // Triggers within 10 items of the end. For example, total 40, visible 8, first 22
                // gives 32 <= 32, so it loads. findFirstVisibleItemPosition returns -1 on an empty
                // list, so 0 <= 9 also triggers. loadNotifications may still return early, but
                // loadingMore is set either way.
                if (!loadingMore && (totalItemCount - visibleItemCount) <= (firstVisibleItem + 10)) {
                    Log.d("NotificationDrawer", "asking to load more. total=" + totalItemCount + " previousTotalCount=" + previousTotalCount +
                            "visible=" + visibleItemCount + " firstVisibleItem=" + firstVisibleItem);
                    loadingMore = true;
                    loadNotifications(false);
                }
            }
        });

        swipeRefresh.setEnabled(true);
        swipeRefresh.setOnRefreshListener(this);
        swipeRefresh.setColorSchemeResources(android.R.color.holo_orange_light, android.R.color.holo_blue_light,
                android.R.color.holo_green_light, android.R.color.holo_red_light);

        final SocialItemListener socialItemListener = new SocialItemListener();
        // SocialItemListener acts only on released batches of PostTimeEvent for this view's center
        // id.
        MessageCenter.getInstance().addListener(PostTimeEvent.class, socialItemListener, MessageCenter.MessageCenterHelper.getCenterIdForView(this), MessageCenter.DeliveryMode.keepAll);

        socialListener = new MessageCenter.MessageListener() {
            @Override
            public void onMessage(MessageCenter.Message2 m) {
                // just refresh the notification list
                if (isVisible()) {
                    // While the drawer is open, any comment event clears and reloads the whole
                    // list.
                    loadNotifications(true);
                } else {
                    // otherwise mark the list dirty
                    markListDirty();
                }
            }

            @Override
            public void onMessagesReleased(List<MessageCenter.Message2> messages) {
                // Each released message runs through onMessage. When the drawer is open, every one
                // calls resetList first, which clears loading, so each starts a new
                // adapter.refresh.
                for (MessageCenter.Message2 m : messages)
                    onMessage(m);
            }
        };
        MessageCenter.getInstance().addListener(PostCommentEvent.class, socialListener, MessageCenter.MessageCenterHelper.getCenterIdForView(this), MessageCenter.DeliveryMode.keepLast);
    }

    public NotificationDrawerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override
    public void onRefresh() {
        // during onRefresh, update the whole list of notifications
        refreshList();
        // The host is told after the reload has been started, not after it finishes.
        getHost().onDrawerRefresh();
    }

    public void onOpened(boolean openByDrawerSwipe) {
        // Tells the TC service the social system conversation is on screen. onClosed hides it
        // again.
        AppServices.getInstance().getTCService().onConversationVisible(getSystemConversationId(), 0);

        if (isListDirty()) {
            // The flag is cleared before refreshing, so an event that arrives during the reload
            // marks the list dirty again.
            setListIsDirty(false);
            refreshList();
        }

        adapter.onVisibilityChanged(true);

        // Counts are read after any refresh has been started, before its results arrive.
        int nBefore = adapter.getItemCount();
        int nUnread = AppServices.getInstance().getTCService().getUnreadSocialNotifCount();
        AppServices.getInstance().getCoreLogger().logNotificationCenter(logger.getSocial_event_value_notification_center_effect_open(),
                openByDrawerSwipe ? logger.getSocial_event_value_notification_center_method_swipe() : logger.getSocial_event_value_notification_center_method_button(),
                nBefore,
                nUnread, getWhereDrawerActionTriggered());
    }

    public void onClosed(boolean closedByDrawerSwipe) {
        adapter.onVisibilityChanged(false);

        int nBefore = adapter.getItemCount();
        int nUnread = AppServices.getInstance().getTCService().getUnreadSocialNotifCount();
        // Counts are taken before the reset, so the close log reports the list as it was shown.
        resetList();
        AppServices.getInstance().getCoreLogger().logNotificationCenter(logger.getSocial_event_value_notification_center_effect_close(),
                closedByDrawerSwipe ? logger.getSocial_event_value_notification_center_method_swipe() : logger.getSocial_event_value_notification_center_method_button(),
                nBefore,
                nUnread, getWhereDrawerActionTriggered());

        AppServices.getInstance().getTCService().onConversationHidden(getSystemConversationId());
    }

    public void onResume() {
        adapter.onAttach(getContext());
    }

    public void onPause() {
        adapter.onPause();
    }

    public void onDestroy() {
        resetList();
        adapter.onDestroy();
    }

    protected NotificationCallback getHost() {
        // Resolves the host from this view's context. isVisible, onRefresh and the logging calls
        // all depend on it.
        return ContextUtils.getContextRoot(getContext(), NotificationCallback.class);
    }

    protected String getWhereDrawerActionTriggered() {
        return getHost().getSelectedPagePath();
    }

    protected void loadNotifications(boolean clearBeforeLoadMore) {
        Log.d("NotificationDrawer", "NotificationDrawer.refreshData(clearBeforeLoadMore: " + clearBeforeLoadMore);
        // resetList sets loading to false and hasMore to true, so the guard below always passes
        // for a clearing load.
        if (clearBeforeLoadMore) {
            resetList();
        }

        // A load-more request is dropped while one is in flight or once the adapter has reported
        // no more.
        if (!hasMore || loading) {
            return;
        }

        loading = true;

        adapter.refresh(clearBeforeLoadMore, new NotificationLoadListener() {
            @Override
            public void onLoadFinished(boolean hasMore) {
                if (swipeRefresh.isRefreshing()) {
                    swipeRefresh.setRefreshing(false);
                }

                // Runs after every completed load, including extra pages, and marks all
                // notifications read.
                markNotificationsRead();

                // notify listener
                if (eventListener != null) {
                    eventListener.onListRefreshed();
                }
                // The parameter shadows the field, hence the qualified name.
                NotificationDrawerView.this.hasMore = hasMore;
                loading = false;
            }
        });
    }

    /**
     * Clears the adapter's data, hides the list's loading state and spinner, and re-arms paging.
     * It leaves loadingMore and previousTotalCount unchanged.
     */
    private void resetList() {
        adapter.release();
        recyclerView.setLoading(false);
        if (swipeRefresh.isRefreshing()) {
            swipeRefresh.setRefreshing(false);
        }
        loading = false;
        hasMore = true;
    }

    private void markNotificationsRead() {
        NewFriendsRequestNotifier.getInstance().stop();
        AppServices.getInstance().getRelationService().markAllNotificationsAsRead();
    }

    protected boolean isVisible() {
        // Visibility means the host reports this drawer as open, not the view's own visibility.
        return getHost().isNotificationDrawerOpen(this);
    }

    public void markListDirty() {
        setListIsDirty(true);
    }

    public void setListIsDirty(boolean dirty) {
        listIsDirty = dirty;
    }

    public boolean isListDirty() {
        return listIsDirty;
    }

    protected int getLayoutResId() {
        return R.layout.nc_notification_drawer;
    }

    /**
     * The loading state shown here is cleared again by resetList when onOpened refreshes.
     */
    public void showLoadingIfDirty() {
        // display loading progress bar if list has become dirty and therefore needs refresh.
        if (isListDirty()) {
            recyclerView.setLoading(true);
        }
    }

    public void setOnNotificationDrawerEventListener(OnNotificationDrawerEventListener l) {
        this.eventListener = l;
    }

    public void refreshList() {
        loadNotifications(true);
    }

    protected String getSystemConversationId() {
        return AppServices.getInstance().getTCService().getSocialSystemConversationId();
    }

    interface OnNotificationDrawerEventListener {
        void onListRefreshed();
    }

    /**
     * Ignores single messages and only handles released batches, removing the matching posts from
     * the list in one adapter call.
     */
    private class SocialItemListener implements MessageCenter.MessageListener {

        @Override
        public void onMessage(MessageCenter.Message2 m) {

        }

        @Override
        public void onMessagesReleased(List<MessageCenter.Message2> messages) {
            // A set, so repeated events for one post collapse to one id.
            Set<Long> postIds = new HashSet<>();
            for (MessageCenter.Message2 m : messages) {
                // The cast relies on this listener being registered for PostTimeEvent.class only.
                PostTimeEvent event = (PostTimeEvent) m;
                postIds.add(event.getPostId());
            }

            adapter.removeNotificationsByPostIds(postIds);
        }
    }
}
